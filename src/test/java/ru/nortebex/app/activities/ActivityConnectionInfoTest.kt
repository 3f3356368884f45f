package ru.nortebex.app.activities

import android.view.View
import app.connection.Connection
import app.device.StateHolder
import app.status.ConnectionStatus
import app.ui.binding.ConnectionInfoBinding
import app.vpn.ConfigInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.nortebex.app.models.waitForMain
import server.TestApiServer

/** The connection info screen shows the connected server and its running time, and the user's IP once the VPN is down. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityConnectionInfoTest {
    @After
    fun reset() {
        Connection.status = ConnectionStatus.Idle
        Connection.connectedAt = 0
    }

    @Test
    fun theTimerRunsWhileConnectedAndTheUsersIpShowsOnceDisconnected() {
        TestApiServer.ensureStarted()
        StateHolder.repository.update(ConfigInfo("", "Местный", "Local", "", "", false, "", "10.8.0.1", false, 1, false, 2))
        Connection.connectedAt = System.currentTimeMillis() - 90_000
        Connection.status = ConnectionStatus.Connected

        val controller = Robolectric.buildActivity(ActivityConnectionInfo::class.java).setup()
        val binding = controller.get().binding as ConnectionInfoBinding
        // Connected 90 s ago (plus the screen's start): the timer counts from there.
        val time = Regex("00:0[12]:\\d\\d")
        waitForMain { time.matches(binding.timeText.text) }
        assertTrue(binding.timeText.text.toString(), time.matches(binding.timeText.text))
        assertEquals("Местный", binding.nameText.text.toString())
        assertEquals("10.8.0.1", binding.ipText.text.toString())
        assertEquals(View.VISIBLE, binding.activeConnectionContainer.visibility)

        // Disconnected: the error view, then on the next resume the IP the API server sees.
        Connection.status = ConnectionStatus.Disconnected
        waitForMain { binding.errorConnection.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.activeConnectionContainer.visibility)
        assertEquals("Connection not protected", (binding.errorConnection as android.widget.TextView).text.toString())
        controller.pause().resume()
        waitForMain { binding.ipText.text.toString() == "127.0.0.1" }
        assertEquals("127.0.0.1", binding.ipText.text.toString())
    }
}
