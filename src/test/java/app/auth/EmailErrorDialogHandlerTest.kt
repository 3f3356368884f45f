/*
 * Calls EmailErrorDialogHandler directly with false, then inspects the latest AlertDialog that
 * Robolectric recorded. The dialog must be showing, carry the error_adding_email message and have
 * an ok_mes positive button.
 */
package app.auth

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavHostController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.nortebex.app.R

/** A failed "add email" request tells the user so in a dialog with an OK button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailErrorDialogHandlerTest {
    @Test
    fun failedEmailRequestShowsTheErrorDialog() {
        val app = RuntimeEnvironment.getApplication()
        // The auth screen's context carries the app theme.
        val screen = ContextThemeWrapper(app, R.style.Base_Theme_MyApplication)
        // The handler is invoked as a function, and false is the failed outcome this test covers;
        // one themed context backs both the handler and its NavHostController.
        EmailErrorDialogHandler(NavHostController(screen), screen)(false)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The message view is looked up by the framework id android.R.id.message; !! makes a
        // missing view fail the test with a NullPointerException.
        assertEquals(app.getString(R.string.error_adding_email), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.ok_mes), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }
}
