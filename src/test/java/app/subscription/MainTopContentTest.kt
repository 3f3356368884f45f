/*
 * Composes MainTopContent in a Robolectric ComponentActivity, changes Connection.status step by
 * step, and waits until the panel shows each status text. A WaveView must appear only once the
 * status is Connected. The composition picks up each change asynchronously, so await keeps
 * advancing the main looper's clock until the expected view shows up. The dispatcher is reset
 * before each test, and the global status and visibility after it.
 */
package app.subscription

import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.connection.Connection
import app.device.StateHolder
import app.status.ConnectionStatus
import app.ui.widgets.WaveView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R
import java.time.Duration
import ru.nortebex.app.nodes
import ru.nortebex.app.texts

/**
 * The status panel above the Connection tab: it follows the connection status (unprotected,
 * connecting, protected) and shows the waves only while protected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainTopContentTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()


    @After
    fun rest() {
        Connection.status = ConnectionStatus.Idle
        StateHolder.visible.value = false
    }

    /**
     * Searches the view tree depth-first for any WaveView.
     */
    private fun waves(view: View): Boolean =
        view is WaveView || (view is ViewGroup && (0 until view.childCount).any { waves(view.getChildAt(it)) })

    private fun await(condition: () -> Boolean) {
        // Polls for at most 10 s, each round advancing the looper clock 20 ms and sleeping 20 ms,
        // so frames and delayed posts get to run. It returns on timeout and leaves the failure to
        // the assertion, whose message lists the texts found.
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun panelFollowsTheConnectionStatus() {
        StateHolder.visible.value = true
        Connection.status = ConnectionStatus.Disconnected
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MainTopContent() }
        val root = activity.window.decorView

        val unprotected = activity.getString(R.string.no_security_msg)
        await { unprotected in texts(root) }
        assertTrue(texts(root).toString(), unprotected in texts(root))
        // While disconnected, the tree holds no WaveView.
        assertTrue(!waves(root))

        Connection.status = ConnectionStatus.Connecting
        val connecting = activity.getString(R.string.connecting_msg)
        await { connecting in texts(root) }
        assertTrue(texts(root).toString(), connecting in texts(root))

        Connection.status = ConnectionStatus.Connected
        val protected = activity.getString(R.string.on_security_msg)
        // Waits for both, since the waves may be added on a later frame than the text.
        await { protected in texts(root) && waves(root) }
        assertTrue(texts(root).toString(), protected in texts(root))
        assertTrue(waves(root))
    }
}
