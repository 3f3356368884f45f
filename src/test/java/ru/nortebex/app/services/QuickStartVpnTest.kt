package ru.nortebex.app.services

import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.service.quicksettings.IQSService
import android.service.quicksettings.Tile
import app.dto.RoomVpnServerData
import app.shadowsocks.service.DataStore
import app.shadowsocks.service.ProxyMode
import app.utils.SettingUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import om.VpnStateHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.evsania.shadowsocks.db.PrivateDatabase
import ru.evsania.shadowsocks.services.SocksVpnService
import ru.nortebex.app.activities.ActivityFastRunVpn
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/** The quick settings tile opens ActivityFastRunVpn, which starts ServiceRunVpn; the tile follows the VPN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickStartVpnTest : ServerRoomTest() {
    /** The system's quick settings panel as the tile service sees it: it keeps what the tile asks to open. */
    private val opened = ArrayList<PendingIntent>()
    private val panel = object : IQSService.Stub() {
        override fun getTile(token: IBinder?): Tile? = null
        override fun updateQsTile(tile: Tile?, token: IBinder?) {}
        override fun updateStatusIcon(token: IBinder?, icon: Icon?, contentDescription: String?) {}
        override fun onShowDialog(token: IBinder?) {}
        override fun onStartActivity(token: IBinder?) {}
        override fun startActivity(token: IBinder?, pendingIntent: PendingIntent) { opened += pendingIntent }
        override fun isLocked() = false
        override fun isSecure() = false
        override fun startUnlockAndRun(token: IBinder?) {}
        override fun onDialogHidden(token: IBinder?) {}
        override fun onStartSuccessful(token: IBinder?) {}
    }

    @After
    fun stopVpn() {
        SocksVpnService.running?.stopRunner()
        VpnStateHolder.connectionState.value = ProxyMode.Idle
    }

    /** A tap on the tile, as far as the service it ends in: returns that ServiceRunVpn once it stopped itself. */
    private fun tap(tile: QuickStartVpn): ServiceRunVpn {
        tile.onClick()
        val fastRun = shadowOf(opened.removeAt(opened.lastIndex)).savedIntent
        assertEquals(ActivityFastRunVpn::class.java.name, fastRun.component!!.className)
        val activity = Robolectric.buildActivity(ActivityFastRunVpn::class.java, fastRun).setup().get()
        assertTrue(activity.isFinishing)
        val start = shadowOf(context).nextStartedService
        assertEquals(ServiceRunVpn::class.java.name, start.component!!.className)
        val service = Robolectric.buildService(ServiceRunVpn::class.java, start).create().startCommand(0, 1).get()
        waitForMain { shadowOf(service).isStoppedBySelf }
        assertTrue(shadowOf(service).isStoppedBySelf)
        return service
    }

    @Test
    fun aTapConnectsTheSavedServerAndASecondTapDisconnects() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123457001")
        // The synced all_servers table holds the stand-in's one server.
        val server = runBlocking { api.getVpnListAuth().first().getData()!!.first().toServerInfo() }
        val row = RoomVpnServerData(server.id, "", "Local", "Local", "127.0.0.1", "", true, false, false, false, 1, server.id, 0)
        runBlocking { AppDatabase.getDatabase(context).getAccountDao().insert(listOf(row)) }
        SettingUtils(context).applySettings { lastConnectionServerId = server.id }
        // The user gave the VPN consent in the app before.
        ShadowVpnService.setPrepareResult(null)

        val extras = Bundle().apply { putBinder("service", panel); putBinder("token", Binder()) }
        val controller = Robolectric.buildService(QuickStartVpn::class.java, Intent().putExtras(extras)).create().bind()
        val tile = controller.get()
        tile.onStartListening()
        // The tile's connector binds the core's service (Robolectric lists that among the started ones).
        shadowOf(context).clearStartedServices()

        tap(tile)
        // ServiceRunVpn fetched the server's ss:// config, stored it as the core's profile and started the core.
        val profile = PrivateDatabase.profileDao.getById(DataStore.profileId)!!
        assertEquals("127.0.0.1", profile.host)
        assertEquals("Local", profile.name)
        val core = shadowOf(context).nextStartedService
        assertEquals(SocksVpnService::class.java.name, core.component!!.className)
        Robolectric.buildService(SocksVpnService::class.java, core).create().startCommand(0, 1)
        waitForMain { tile.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals(ProxyMode.Connected, VpnStateHolder.connectionState.value)
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)

        // Connected: the same tap stops the VPN.
        tap(tile)
        // The core posts its states to the main thread.
        waitForMain { VpnStateHolder.connectionState.value == ProxyMode.Stopped && tile.qsTile.state == Tile.STATE_INACTIVE }
        assertEquals(ProxyMode.Stopped, VpnStateHolder.connectionState.value)
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }
}
