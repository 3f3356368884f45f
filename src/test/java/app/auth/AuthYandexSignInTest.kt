package app.auth

import app.utils.SettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth

/**
 * "Continue with Yandex" hands the Yandex SDK's answer to the screen's result handler. A user who
 * cancels sees nothing; a failed sign-in shows the sign-in error and keeps the screen open. (A token
 * would go on to login.yandex.ru, a sign-in service that no test reaches.)
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class AuthYandexSignInTest : AuthScreenSteps() {
    @After
    fun forget() {
        System.clearProperty("yandex.auth.token")
    }

    @Test
    fun aCancelIsSilentAndAFailureShowsTheSignInError() {
        SettingUtils(context).clearSettings()
        val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
        val root = activity.window.decorView
        idle(500)

        click(root, context.getString(R.string.registration_yandex))
        assertNull(ShadowToast.getTextOfLatestToast())

        System.setProperty("yandex.auth.token", "fail")
        click(root, context.getString(R.string.registration_yandex))
        assertEquals(context.getString(R.string.error_auth), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(SettingUtils(context).readSettings().hasAuth())
    }
}
