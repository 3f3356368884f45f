package app.auth

import app.utils.SettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth

/**
 * "Continue with VK" hands the VK user (from the VK ID stand-in) to Clients/Vk_Login; the API
 * stand-in signs in by code only, so its refusal keeps the screen open with the sign-in error.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class AuthVkSignInTest : AuthScreenSteps() {
    @After
    fun forget() {
        System.clearProperty("vk.id.user")
    }

    @Test
    fun theVkUserGoesToTheServerAndItsRefusalIsShown() {
        SettingUtils(context).clearSettings()
        System.setProperty("vk.id.user", "77,vera@example.org,Vera")
        withPrintedOutput {
            val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
            val root = activity.window.decorView
            idle(500)
            click(root, context.getString(R.string.registration_vk))
            idle(2500)

            assertTrue(printed.toString().contains("POST Clients/Vk_Login -> 200 Err 403"))
            assertEquals(context.getString(R.string.error_auth), ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            assertFalse(SettingUtils(context).readSettings().hasAuth())
        }
    }
}
