/*
 * Drives SocksVpnService under Robolectric through a VpnConnector client and checks the states and
 * bandwidth updates its binder reports. It then checks how TimeoutLogListener maps log lines onto
 * Connection.status. The first test stores a profile id, binds the service's real binder in place
 * of a system bind, then starts and stops the service. It idles the main looper after each step so
 * posted callbacks run before the asserts. Connection.status is global, so reset returns it to
 * Idle after every test.
 */
package app.shadowsocks.service

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import app.connection.Connection
import app.status.ConnectionStatus
import events.ConnectionEvent
import events.ConnectionStats
import kotlinx.coroutines.runBlocking
import listeners.ConnectionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.shadowsocks.ShadowsocksCore
import ru.evsania.shadowsocks.db.KeyValuePair
import ru.evsania.shadowsocks.services.SocksVpnService
import sn.IShadowsocksCallback
import sn.IShadowsocksService
import sn.TrafficStats
import vpn.VpnConnector
import java.io.IOException
import java.nio.ByteBuffer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class ServiceBinderTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        Connection.status = ConnectionStatus.Idle
    }

    @Test
    fun aConnectedClientSeesTheStatesAndTheBinderReportsThem() {
        // The profile id as ServiceRunVpn stores it: 8 big-endian bytes, type 4.
        val pair = KeyValuePair()
        pair.key = "profileId"
        pair.valueType = 4
        // ByteBuffer is big-endian by default, so putLong(7) stores seven zero bytes followed by
        // 7; that 7 is the profile id later seen in bandwidth updates.
        pair.value = ByteBuffer.allocate(8).putLong(7).array()
        DataStore.publicStore.kvPairDao.put(pair)

        val controller = Robolectric.buildService(SocksVpnService::class.java).create()
        val binder = controller.get().onBind(Intent(SocksVpnService.SERVICE_ACTION))!!
        // Makes bindService for this component hand back the binder taken from onBind, so the
        // connector talks to the created service instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, SocksVpnService::class.java), binder
        )
        val states = ArrayList<ProxyMode>()
        var bound: IShadowsocksService? = null
        val connector = VpnConnector()
        connector.connect(context, object : ConnectionListener {
            override fun onServiceDisconnected() {}
            override fun onStateChanged(state: ProxyMode, profileName: String?) { states.add(state) }
            // The event is kept as the service interface, so the test can read its state and
            // register callbacks on it.
            override fun onEvent(event: ConnectionEvent) { bound = event }
            override fun onConnecting() {}
            override fun onDisconnecting() {}
            override fun onStatsUpdated(stats: ConnectionStats) {}
        })

        ShadowsocksCore.init(context, Any::class)
        // Start with no flags and start id 1; the resulting state changes reach the listener when
        // the main looper is next idled.
        controller.startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The app's ServiceBinder gives the state as ProxyMode's ordinal.
        assertEquals(ProxyMode.Connected.ordinal, bound!!.state)
        // A client listening for bandwidth gets its proxy's traffic and the sum (id 0) each interval.
        val updates = ArrayList<Long>()
        val client = object : Binder(), IShadowsocksCallback {
            override fun asBinder() = this
            override fun onBandwidthUpdate(profileId: Long, stats: TrafficStats) { updates.add(profileId) }
        }
        bound!!.registerCallback(client)
        bound!!.startListeningForBandwidth(client, 1000)
        // Advances the looper clock by one full 1000 ms interval, so one round of updates is
        // delivered: the profile's, then the sum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf(7L, 0L), updates)

        ShadowsocksCore.stopService()
        shadowOf(Looper.getMainLooper()).idle()
        // The listener sees the whole lifecycle in order, beginning with the Idle state reported
        // when the connector first connects.
        assertEquals(listOf(ProxyMode.Idle, ProxyMode.Connecting, ProxyMode.Connected, ProxyMode.Stopping, ProxyMode.Stopped), states)
        assertEquals(ProxyMode.Stopped.ordinal, bound!!.state)
        connector.disconnect(context)
    }

    @Test
    fun aTimedOutLineAsksForAnotherServer() = runBlocking {
        var fatal: IOException? = null
        // Captures the IOException the listener reports instead of letting it propagate.
        val pool = ErrorResultFactory { fatal = it }

        // The listener is built with its trigger line and then invoked with a log line; a matching
        // line sets TryDifferentServer and reports a fatal IOException.
        TimeoutLogListener("ERROR: Connection timed out", pool)("ERROR: Connection timed out")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConnectionStatus.TryDifferentServer, Connection.status)
        assertEquals("Timeout elapsed, check another server", fatal!!.message)
    }

    @Test
    fun otherLinesLeaveTheStatus() {
        Connection.status = ConnectionStatus.Connected
        // A non-matching line leaves the status as it was, so the error callback can be empty.
        TimeoutLogListener("ERROR: bad key", ErrorResultFactory { })("ERROR: bad key")
        assertEquals(ConnectionStatus.Connected, Connection.status)
    }
}
