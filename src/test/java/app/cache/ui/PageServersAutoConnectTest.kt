package app.cache.ui

import android.content.ComponentName
import android.content.Intent
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.database.repo.SubscriptionRepoAccess
import app.device.AppState
import app.dto.RoomUserSubscriptionInfo
import de.blinkt.openvpn.core.OpenVPNService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import app.connection.Connection
import app.status.ConnectionStatus
import ru.nortebex.app.services.ServiceRunVpn
import org.junit.Assert.assertTrue
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.shadowsocks.service.ProxyMode
import om.VpnStateHolder
import ru.nortebex.app.nodes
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
 * With "start VPN on run" on, opening the app as a subscribed user marks the subscription
 * active (AppState.connected), loads the account's server list and connects its first server by
 * itself; the start reports the stop of the one before it and the core's Connected to the
 * connection log. Without it, a tap on the connect circle or on a listed server connects, the
 * same tap on the connected server stops it, and a stop from the tile shows on the tab too.
 * Runs ActivityMain under the manifest's application, from its start.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class PageServersAutoConnectTest : ServerRoomTest() {
    @Before
    fun stopAnimations() {
        ru.nortebex.app.stopInfiniteAnimations()
        ru.nortebex.app.resetComposeDispatcher()
    }

    private val out = System.out
    private var main: org.robolectric.android.controller.ActivityController<ActivityMain>? = null

    @After
    fun reset() {
        main?.pause()?.stop()?.destroy()
        System.setOut(out)
        WorkManagerImpl.setDelegate(null)
        SocksVpnService.running?.stopRunner()
        VpnStateHolder.connectionState.value = ProxyMode.Idle
        app.connection.Connection.job?.cancel()
        app.connection.Connection.timerCheckConnectionSocks = 30
        app.handlers.resetStatus()
        // A new process keeps no pick: the next test's start makes its own.
        app.device.ServerSelection.ownerId = -1L
    }

    /** A signed-in user who pays (by the test alone), with "start VPN on run" set to [autoConnect]; returns what the stand-in prints from here on. */
    private fun payingUser(autoConnect: Boolean): ByteArrayOutputStream {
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
        app.utils.SettingUtils(context).applySettings { startVpnOnRun = autoConnect; lastModifySubscriptions = stamp }
        ShadowVpnService.setPrepareResult(null)
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The start first binds the OpenVPN service to stop it, as on a device.
        val openVpn = Robolectric.buildService(OpenVPNService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, OpenVPNService::class.java), openVpn.onBind(Intent(OpenVPNService.START_SERVICE)))

        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) = printed.write(b).also { out.write(b) }
        }, true))
        return printed
    }

    /** Waits for the Shadowsocks core's start (its binds carry the service action) and brings it up. */
    private fun coreConnects() {
        val coreStarted = { i: Intent -> i.component?.className == SocksVpnService::class.java.name && i.action == null }
        val coreStarts = ArrayList<Intent>()
        waitForMain {
            generateSequence { shadowOf(context).nextStartedService }.forEach { coreStarts += it }
            coreStarts.any(coreStarted)
        }
        assertTrue(coreStarts.toString(), coreStarts.any(coreStarted))
        Robolectric.buildService(SocksVpnService::class.java, coreStarts.first(coreStarted)).create().startCommand(0, 1)
        waitForMain { VpnStateHolder.connectionState.value == ProxyMode.Connected }
        assertEquals(ProxyMode.Connected, VpnStateHolder.connectionState.value)
    }

    @Test
    fun startVpnOnRunConnectsTheSubscribedAccountsFirstServer() {
        val printed = payingUser(autoConnect = true)
        // The wait for Connected before another server is tried (remote config; 30 s by default).
        app.connection.Connection.timerCheckConnectionSocks = 3
        // The program's start: the tab first picks the anonymous list's server (no config), then marks
        // the subscription active; the account's list replaces that pick with its first server and connects it.
        main = Robolectric.buildActivity(ActivityMain::class.java).setup()
        coreConnects()
        assertTrue(AppState.connected)
        // A Shadowsocks start first reports the stop of the connection before it (Logs_Stop), then
        // the core's Connected (Logs_Ok).
        waitForMain { "Ok server 1" in printed.toString() }
        assertTrue(printed.toString(), "Stop server 1" in printed.toString() && "Ok server 1" in printed.toString())
        // Connected in time: the wait is over, and the status stays Connected after it.
        Thread.sleep(3500)
        assertEquals(app.status.ConnectionStatus.Connected, app.connection.Connection.status)
    }

    private fun all(root: View) = ArrayList<SemanticsNode>().also { nodes(root, it) }

    private fun SemanticsNode.shows(text: String) = (children + this).any { n ->
        n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
    }

    /** Scrolls the tab to its [item] and taps the last clickable node there that shows [text]. */
    private fun tap(root: View, item: Int, text: String) {
        all(root).first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!.invoke(item)
        waitForMain { all(root).any { it.config.contains(SemanticsActions.OnClick) && it.shows(text) } }
        all(root).last { it.config.contains(SemanticsActions.OnClick) && it.shows(text) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Scrolls the tab to its connection block and tells whether it shows [text]. */
    private fun tabReads(root: View, text: String): Boolean {
        all(root).first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        return all(root).any { it.shows(text) }
    }

    /**
     * A paying user's tap on [item] of the Connection tab (0 the connection block, 1 the fastest servers)
     * connects "Local"; the same tap on the connected server stops it, and a third connects again.
     */
    private fun aTapConnectsAndASecondStops(item: Int) {
        val printed = payingUser(autoConnect = false)
        main = Robolectric.buildActivity(ActivityMain::class.java).setup()
        val root = main!!.get().window.decorView
        waitForMain { AppState.connected && AppState.servers.any { it.config.isNotBlank() } }
        tap(root, item, "Local")
        coreConnects()
        assertTrue(printed.toString(), "GetSSoString_Secure" in printed.toString())
        waitForMain { tabReads(root, "Connection protected") }

        val stopsLogged = { Regex("Stop server").findAll(printed.toString()).count() }
        val stops = stopsLogged()
        tap(root, item, "Local")
        waitForMain { SocksVpnService.running == null && tabReads(root, "Connection not protected") }
        assertEquals(ProxyMode.Stopped, VpnStateHolder.connectionState.value)
        assertNotEquals(ConnectionStatus.Connected, Connection.status)
        assertTrue(tabReads(root, "Connection not protected"))
        waitForMain { stopsLogged() > stops }
        assertTrue(printed.toString(), stopsLogged() > stops)

        tap(root, item, "Local")
        coreConnects()
    }

    @Test
    fun aTapOnTheConnectCircleConnectsAndASecondStops() = aTapConnectsAndASecondStops(0)

    @Test
    fun aTapOnAListedServerConnectsAndASecondStops() = aTapConnectsAndASecondStops(1)

    /** A refused VPN consent starts nothing: the config is not asked for and the status is not Connecting. */
    @Test
    fun aRefusedVpnConsentStartsNoConnection() {
        val printed = payingUser(autoConnect = false)
        main = Robolectric.buildActivity(ActivityMain::class.java).setup()
        val activity = main!!.get()
        waitForMain { AppState.connected && AppState.servers.any { it.config.isNotBlank() } }
        activity.vpnPermissionLauncher.launch(Intent("android.net.vpn.PREPARE"), null)
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null)
        // Given the time a start takes to ask for the config.
        waitForMain { "GetSSoString_Secure" in printed.toString() }
        assertNotEquals(ConnectionStatus.Connecting, Connection.status)
        assertTrue(printed.toString(), "GetSSoString_Secure" !in printed.toString())
    }

    /** A stop from the quick settings tile (ServiceRunVpn's second start) leaves the tab reading not protected. */
    @Test
    fun aStopFromTheTileShowsOnTheTab() {
        payingUser(autoConnect = true)
        main = Robolectric.buildActivity(ActivityMain::class.java).setup()
        coreConnects()
        val root = main!!.get().window.decorView
        waitForMain { tabReads(root, "Connection protected") }
        val tileService = Robolectric.buildService(ServiceRunVpn::class.java).create().startCommand(0, 1).get()
        waitForMain { shadowOf(tileService).isStoppedBySelf && tabReads(root, "Connection not protected") }
        assertEquals(ProxyMode.Stopped, VpnStateHolder.connectionState.value)
        assertEquals(ConnectionStatus.Idle, Connection.status)
        assertTrue(tabReads(root, "Connection not protected"))
    }
}
