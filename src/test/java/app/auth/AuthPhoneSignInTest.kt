package app.auth

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.compose.auth.ActivityAuth

/**
 * Phone sign-in as a user goes through it in ActivityAuth: start screen, phone entry, the code the
 * API stand-in printed (a wrong one first), then the post-login device check and RESULT_OK.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class AuthPhoneSignInTest : AuthScreenSteps() {
    @Test
    fun aWrongCodeKeepsTheScreenAndThePrintedCodeSignsIn() {
        SettingUtils(context).clearSettings()
        withPrintedOutput {
            val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
            val root = activity.window.decorView
            idle(500)
            click(root, "Continue with phone")
            type(root, "9001234567")
            click(root, "Продолжить")
            idle(2500)
            assertTrue(nodes(root).flatMap { texts(it) }.contains("Enter the code sent to +7 900 123 4567"))
            val code = Regex("79001234567: code (\\d{4})").findAll(printed.toString()).last().groupValues[1]

            type(root, if (code == "0000") "1111" else "0000")
            assertFalse(activity.isFinishing)
            assertTrue(SettingUtils(context).readSettings().userId <= 0)

            // The user clears the wrong code and types the printed one.
            type(root, "")
            type(root, code)
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(SettingUtils(context).readSettings().userId > 0)
            assertEquals("79001234567", SettingUtils(context).readSettings().userPhone.filter { it.isDigit() })
        }
    }
}
