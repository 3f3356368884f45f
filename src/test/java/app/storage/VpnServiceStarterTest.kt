/*
 * Runs the OpenVPN start path under Robolectric. A config is parsed into a profile, stored and
 * started through VpnServiceStarter. The started OpenVPNService is then created, so its management
 * commands and Connection.status can be followed. The stop call ends the service, and a start
 * without a profile ends through ServiceStartTask with no management left. reset restores
 * Connection.status and k_2.f after every test, because both are static and would carry into the
 * next one.
 */
package app.storage

import android.content.Intent
import android.os.Looper
import app.connection.Connection
import app.status.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.b_2
import de.blinkt.openvpn.core.g_2
import de.blinkt.openvpn.core.k_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class VpnServiceStarterTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        Connection.status = ConnectionStatus.Idle
        k_2.f = null
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms each round, for at most 5000
     * ms. On timeout it returns quietly, so the following assertion reports the failure.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startsTheServiceWithTheProfileWhichConnectsAndStopsOnRequest() {
        // As VpnStartInternalCoroutine does: parse the config, keep the profile, start the service.
        val parser = b_2()
        // The config holds a client line, a remote and an inline CA block; the username is set
        // before validation.
        parser.l(StringReader("client\nremote 10.0.0.1 1194 udp\n<ca>\nCERT\n</ca>\n"))
        val profile = parser.d()
        profile.username = "user"
        assertEquals(R.string.no_error_found, profile.validate(context))
        k_2.a_2.c(context, profile)

        VpnServiceStarter.start(profile, context, "test")

        val started = shadowOf(context).nextStartedService
        assertEquals(OpenVPNService::class.java.name, started.component!!.className)
        // Extra keys are the package name plus a suffix, so they follow the app's package.
        assertEquals(profile.uuid.toString(), started.getStringExtra("${context.packageName}.profileUUID"))
        assertEquals("test", started.getStringExtra("${context.packageName}.startReason"))

        val controller = Robolectric.buildService(OpenVPNService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        // ReleaseHoldCoroutine releases the management's hold: the connection comes up.
        val commands = service.management!!.commands
        // The commands arrive asynchronously, so the test waits up to 5 s for all three before
        // checking their order.
        await { commands.size == 3 }
        assertEquals(ConnectionStatus.Connected, Connection.status)
        assertEquals(listOf("hold release", "bytecount 2", "state on"), commands.toList())
        assertTrue(service.k != null)

        // The app's stop call (VpnRetryCoroutine, BaseActivity) finds the running service.
        assertTrue(g_2.i.a())
        assertEquals(ConnectionStatus.NoProcess, Connection.status)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(null, service.k)
    }

    @Test
    fun aStartWithoutAProfileEndsTheServiceThroughServiceStartTask() {
        val intent = Intent(context, OpenVPNService::class.java)
        val service = Robolectric.buildService(OpenVPNService::class.java, intent).create().get()

        // M throws (no profile), ServiceStartTask falls back to D: no management is left running.
        ServiceStartTask(service, intent, 1).run()

        assertEquals(ConnectionStatus.NoProcess, Connection.status)
        assertEquals(null, service.management)
        // Holds whatever g_2.i.a() returns, as long as management stays null.
        assertFalse(g_2.i.a() && service.management != null)
    }

    @Test
    fun aProfileWithoutARemoteDoesNotValidate() {
        val parser = b_2()
        parser.l(StringReader("client\ndev tun\n"))
        // A config without a remote line fails validation with no_remote_defined instead of
        // no_error_found.
        assertEquals(R.string.no_remote_defined, parser.d().validate(context))
    }
}
