package app.cache.ui

import android.content.ComponentName
import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.database.repo.SubscriptionRepoAccess
import app.device.AppState
import app.device.ServerSelection
import app.dto.RoomUserSubscriptionInfo
import de.blinkt.openvpn.core.OpenVPNService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.evsania.shadowsocks.services.SocksVpnService
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/**
 * SV3/V3: with "start VPN on run" on, opening the app as a subscribed user marks the subscription
 * active (AppState.connected), loads the account's server list and connects its first server by
 * itself; the start reports the stop of the one before it to the connection log (V8). Runs
 * ActivityMain under the manifest's application.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class PageServersAutoConnectTest : ServerRoomTest() {
    @Before
    fun stopAnimations() = ru.nortebex.app.stopInfiniteAnimations()

    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun startVpnOnRunConnectsTheSubscribedAccountsFirstServer() {
        // WorkManager runs its work here only in the app's process: Robolectric names none, the package is it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setDefaultProcessName(context.packageName).build()))
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457501")
        // Paid by the test alone: an active subscription (code 1, until 2999) kept as of the server's last change.
        val paid = RoomUserSubscriptionInfo(
            "2999-01-01T00:00:00", 0, 3, false, true, 78, 1, null, 1, null, null, 199.0, false, 1,
            null, null, null, "2020-01-01T00:00:00", false
        )
        runBlocking(Dispatchers.IO) { SubscriptionRepoAccess(AppDatabase.getDatabase(context).getStockDao()).insert(listOf(paid)) }
        val stamp = runBlocking { api.getClientSubscriptionLastUpdate().first().data }!!
        app.utils.SettingUtils(context).applySettings { startVpnOnRun = true; lastModifySubscriptions = stamp }
        ShadowVpnService.setPrepareResult(null)
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The start first binds the OpenVPN service to stop it, as on a device.
        val openVpn = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, OpenVPNService::class.java), openVpn.onBind(Intent(OpenVPNService.START_SERVICE)))

        val controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
        // The tab marks the subscription active and shows the account's list, whose servers carry a config.
        val tabServers = controller.get().serversModel.servers
        waitForMain { AppState.connected && tabServers.value.orEmpty().any { it.config.isNotBlank() } }
        assertTrue(AppState.connected)
        // With no server picked yet (the first anonymous pick has no config), the next resume picks
        // the account's first server and connects it.
        ServerSelection.current.value = AppState.emptyServer
        // What the API server stand-in prints from here on (its connection log among it).
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) = printed.write(b).also { out.write(b) }
        }, true))
        controller.pause().resume()
        // The core's start (its binds carry the service action).
        val coreStarted = { i: Intent -> i.component?.className == SocksVpnService::class.java.name && i.action == null }
        val started = ArrayList<Intent>()
        waitForMain {
            generateSequence { shadowOf(context).nextStartedService }.forEach { started += it }
            started.any(coreStarted)
        }
        assertTrue(started.toString(), started.any(coreStarted))
        // V8: a Shadowsocks start first reports the stop of the connection before it (Logs_Stop).
        waitForMain { "Stop server 1" in printed.toString() }
        System.setOut(out)
        assertTrue("Stop server 1" in printed.toString())
    }
}
