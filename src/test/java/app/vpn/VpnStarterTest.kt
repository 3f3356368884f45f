/*
 * Calls VpnStarter.startVpn with OpenVPN config text under Robolectric and checks what it leaves
 * behind: the object held in k_2.f, the service start recorded by the shadow application, and
 * Connection.failureCount. A config with a remote line starts OpenVPNService under the given title
 * and user name. A config without one throws RemoteException with the no_remote_defined text and
 * counts one failure. The @After step resets the shared static state, so one test's results do not
 * carry into the next.
 */
package app.vpn

import android.os.RemoteException
import androidx.work.Configuration
import androidx.work.WorkManager
import app.connection.Connection
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.k_2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class VpnStarterTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // Connection and k_2 hold static state shared by every test in the JVM; clearing the retry
        // job, the failure count and k_2.f keeps the asserted counts at exactly 0 and 1.
        Connection.retryJob?.cancel()
        Connection.failureCount = 0
        k_2.f = null
    }

    // The connect path's OpenVPN start (MainExtensions.startConnection for a type 1 config)
    @Test
    fun anOvpnConfigStartsOpenVpnUnderTheServersTitle() = runBlocking {
        // The start reports itself to the connection log through WorkManager.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        // The arguments are the config text, user name, password and title; the config has a
        // remote line with host, port and udp, and a ca block.
        VpnStarter.startVpn(context, "client\nremote 10.0.0.1 1194 udp\n<ca>\nCERT\n</ca>\n", "user", "secret", "Amsterdam")

        val profile = k_2.f!!
        assertEquals("Amsterdam", profile.profileName)
        assertEquals("user", profile.username)
        val started = shadowOf(context).nextStartedService
        assertEquals(OpenVPNService::class.java.name, started.component!!.className)
        // The started intent carries the same UUID as the object in k_2.f, under the extra key
        // prefixed with the package name, which ties the service start to that object.
        assertEquals(profile.uuid.toString(), started.getStringExtra("${context.packageName}.profileUUID"))
        assertEquals(0, Connection.failureCount)
    }

    @Test
    fun aConfigWithoutARemoteIsRefusedAndCounted() = runBlocking {
        // runCatching captures the thrown exception so that its type and message can be checked;
        // this config has only a client line and no remote.
        val error = runCatching { VpnStarter.startVpn(context, "client\n", "user", "secret", "Broken") }.exceptionOrNull()

        assertTrue(error is RemoteException)
        assertEquals(context.getString(R.string.no_remote_defined), error!!.message)
        assertEquals(1, Connection.failureCount)
        // When the config is refused, no service start is recorded.
        assertNull(shadowOf(context).nextStartedService)
    }
}
