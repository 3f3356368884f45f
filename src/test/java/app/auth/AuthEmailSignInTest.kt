/*
 * Drives ActivityAuth through its Compose semantics with the helpers of AuthScreenSteps. Each test
 * starts signed out, opens the email screen with an address typed, and runs inside
 * withPrintedOutput so that the printed log can be searched. The first test reads the mailed code
 * from that log and types it. The second opens the staff sheet with a long press and signs in
 * there. Both check that the activity finishes and that the address is stored in the settings.
 */
package app.auth

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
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
import server.TestApiServer

/**
 * Email sign-in in ActivityAuth: start screen, address entry, the code the API stand-in mailed
 * (printed), then the post-login device check and RESULT_OK with the address saved. A long
 * press on the letter opens the staff sheet, whose login and password sign in for the address.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class AuthEmailSignInTest : AuthScreenSteps() {
    /** Signed out, ActivityAuth's "Continue with email" with [address] typed. */
    private fun openEmailScreen(address: String): ActivityAuth {
        // Clearing the settings drops any stored login, so the start screen shows.
        SettingUtils(context).clearSettings()
        val activity = Robolectric.buildActivity(ActivityAuth::class.java).setup().get()
        idle(500)
        click(activity.window.decorView, "Continue with email")
        type(activity.window.decorView, address)
        return activity
    }

    @Test
    fun theMailedCodeSignsInByEmail() {
        withPrintedOutput {
            val activity = openEmailScreen("mia@example.org")
            val root = activity.window.decorView
            // The email field also carries the label and is clickable, so nodes that can set text
            // are left out, and the last remaining match is the send button.
            nodes(root).last { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsActions.SetText) && "Email address" in texts(it) }
                .config[SemanticsActions.OnClick].action!!.invoke() // the send button, labelled auth_what_email
            idle(2500)
            // Only the last printed code for this address is used, so an earlier code would not be
            // picked up.
            val code = Regex("mia@example.org: code (\\d{4})").findAll(printed.toString()).last().groupValues[1]
            // Typing the code is enough to sign in, and no button is tapped after it.
            type(root, code)
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(SettingUtils(context).readSettings().userId > 0)
            assertEquals("mia@example.org", SettingUtils(context).readSettings().userEmail)
        }
    }

    @Test
    fun aLongPressOpensTheStaffSheetWhoseLoginSignsInForTheAddress() {
        withPrintedOutput {
            val activity = openEmailScreen("staff.user@example.org")
            val root = activity.window.decorView
            nodes(root).first { it.config.contains(SemanticsActions.OnLongClick) }.config[SemanticsActions.OnLongClick].action!!.invoke()
            idle(1000)
            val sheet = windows().first { "Введите данные авторизации" in nodes(it).flatMap { n -> texts(n) } }
            // The sheet's two text fields come in order: login first, then password.
            val fields = nodes(sheet).filter { it.config.contains(SemanticsActions.SetText) }
            fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(TestApiServer.STAFF_LOGIN))
            fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(TestApiServer.STAFF_PASSWORD))
            idle(500)
            click(sheet, "Войти")
            idle(2500)
            // The printed log is passed as the failure message, so a missing request shows what
            // was sent instead.
            assertTrue(printed.toString(), "POST Support_Login/Email_Login -> 200" in printed.toString())
            assertTrue(activity.isFinishing)
            // The typed address is saved, not the staff login.
            assertEquals("staff.user@example.org", SettingUtils(context).readSettings().userEmail)
        }
    }
}
