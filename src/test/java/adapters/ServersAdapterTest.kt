package adapters

import android.os.Looper
import android.widget.FrameLayout
import app.vpn.VpnServerData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ServersAdapterTest {
    private fun server(id: Int, online: Boolean, slow: Boolean = false, tcp: Boolean = false, type: Int = 1) =
        VpnServerData(id, type, id, 0, "de", "Сервер $id", "Server $id", "10.0.0.$id", "conf", online, false, slow, tcp)

    @Test
    fun rowsShowNameAndStateAndOnlyUsableServersAnswerATap() {
        val picked = mutableListOf<Int>()
        val adapter = ServersAdapter { picked += it.id }
        adapter.updateItems(listOf(server(1, online = true, tcp = true), server(2, online = false), server(3, online = true, slow = true), server(4, online = true, type = 5)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val rows = (0 until adapter.itemCount).map { pos ->
            (adapter.onCreateViewHolder(parent, pos) as ServersAdapter.ServerViewHolder).also { adapter.onBindViewHolder(it, pos) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The test locale is English, so the stored language defaults to English: the English name.
        assertEquals("Server 1", rows[0].binding.name.text.toString())
        assertEquals("TCP", rows[0].binding.info.text.toString())
        assertEquals("Offline, UDP", rows[1].binding.info.text.toString())
        assertEquals("Slow, UDP", rows[2].binding.info.text.toString())

        rows.forEach { it.binding.button.performClick() }
        // The offline server and the one of an unsupported type get no listener.
        assertEquals(listOf(1, 3), picked)
        assertFalse(rows[1].binding.button.hasOnClickListeners())

        // A row bound again to an offline server no longer picks the server it showed before.
        adapter.updateItems(listOf(server(2, online = false)))
        adapter.onBindViewHolder(rows[0], 0)
        rows[0].binding.button.performClick()
        assertEquals(listOf(1, 3), picked)
    }
}
