/*
 * Builds an AuthResultHandler over a fresh Robolectric application, giving it its own mutable
 * login, password and form-visibility states. It then feeds the handler three BaseApiResponse
 * codes in turn and checks what each one leaves behind. Codes -200 and 500 end as toasts, which
 * are read only after the main looper is idled. Code 401 is checked through the shared states
 * alone.
 */
package app.auth

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.model.BaseApiResponse
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.R
import ru.nortebex.app.models.AuthModel

/** Staff email login: how the answers that are not a sign-in reach the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthResultHandlerTest {
    @Test
    fun unknownStaffUserErrorsAndARefusalAreShown() {
        val app = RuntimeEnvironment.getApplication()
        val login = mutableStateOf("staff")
        val password = mutableStateOf("secret")
        val form = mutableStateOf(false)
        val handler = AuthResultHandler(
            app, login, password, mutableStateOf("user@example.org"), form, AuthModel(ApiModule(app)), SettingUtils(app)
        )

        // Idling lets any work the handler posted to the main looper run before the latest toast
        // is read, so the assertion does not see an older toast or none.
        handler(BaseApiResponse<String>(_code = -200L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.support_user_not_found), ShadowToast.getTextOfLatestToast())

        handler(BaseApiResponse<String>(_code = 500L))
        shadowOf(Looper.getMainLooper()).idle()
        // Here the toast text is built from the code itself: 500 gives the literal "Ошибка 500",
        // not a resource string.
        assertEquals("Ошибка 500", ShadowToast.getTextOfLatestToast())

        // A refusal with no stored staff credentials clears the typed ones and shows the form again.
        handler(BaseApiResponse<String>(_code = 401L))
        // The 401 checks run without idling the looper, so they pass only if the states change
        // before the handler call returns.
        assertEquals("", login.value)
        assertEquals("", password.value)
        assertTrue(form.value)
    }
}
