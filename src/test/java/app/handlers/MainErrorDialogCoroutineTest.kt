/*
 * Shows the main screen's cannot-connect dialog with Connection.failedAttempts on each side of
 * three. At 3, the positive button reads write_to_support and its click starts ActivityChatNew. At
 * 2, it reads try_again, and its click sets statusCode back to 0 and leaves errorJob set. Cleanup
 * resets failedAttempts, which is shared static state.
 */
package app.handlers

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import app.connection.Connection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.compose.ActivityChatNew

/** The main screen's cannot-connect dialog: Try again below three failed starts, the support chat from three on. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class MainErrorDialogCoroutineTest {
    @Before
    fun setUp() {
        ru.nortebex.app.stopInfiniteAnimations()
        // WorkManager.initialize throws when already initialized in this process, hence
        // runCatching.
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
    }

    @After
    fun resetCount() {
        Connection.failedAttempts = 0
    }

    /**
     * Runs the coroutine to completion on GlobalScope inside runBlocking. It then idles the main
     * looper so the dialog it posted is shown, and casts the latest dialog, which throws if there
     * is none or it is of another kind.
     */
    private fun showDialog(main: ActivityMain): AlertDialog {
        runBlocking { MainErrorDialogCoroutine(null, main).invoke(GlobalScope) }
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun threeFailuresOfferTheSupportChat() {
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Three is the lowest count that switches the button to the support chat. The other test
        // uses two, just below it.
        Connection.failedAttempts = 3
        val dialog = showDialog(main)
        assertEquals(main.getString(R.string.write_to_support), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started intent until null, because setup may have started others. The test
        // passes if the chat is among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ActivityChatNew::class.java.name in started)
    }

    @Test
    fun tryAgainResetsTheConnectionAndStartsARetryJob() {
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        Connection.failedAttempts = 2
        // A nonzero starting value, so the later check for 0 shows the Try again click reset it.
        Connection.statusCode = 2
        val dialog = showDialog(main)
        assertEquals(main.getString(R.string.try_again), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.errorJob)
        assertEquals(0, Connection.statusCode)
    }
}
