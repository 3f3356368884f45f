/*
 * Shows CreateAccountDialog in a bare AppCompatActivity and clicks its two buttons through its
 * view binding, counting calls to the lambda passed to its constructor. The create button must
 * call the lambda exactly once and remove the dialog; the not-now button must only remove it.
 */
package dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateAccountDialogTest {
    private fun show(dialog: CreateAccountDialog): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup, so its views are inflated with the app's
        // AppCompat theme.
        controller.get().setTheme(R.style.Base_Theme_MyApplication)
        val activity = controller.setup().get()
        dialog.show(activity.supportFragmentManager, "create_account")
        // Running pending transactions and idling the main looper attaches the dialog and creates
        // its binding before the test reads it.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun createButtonDismissesAndStartsAccountCreation() {
        var created = 0
        val dialog = CreateAccountDialog { created++ }
        show(dialog)
        assertTrue(dialog.isAdded)

        dialog.binding!!.buttonCreate.performClick()
        // The dismissal is carried out on the main looper, so the looper is idled before isAdded
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, created)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun notNowOnlyDismisses() {
        var created = 0
        val dialog = CreateAccountDialog { created++ }
        show(dialog)

        dialog.binding!!.buttonNotNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The counter stays at 0, which shows the not-now path never calls the lambda.
        assertEquals(0, created)
        assertFalse(dialog.isAdded)
    }
}
