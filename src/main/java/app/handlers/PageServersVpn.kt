package app.handlers

import android.content.Context
import android.content.Intent
import app.vpn.ConfigInfo
import de.blinkt.openvpn.core.OpenVPNService
import ru.nortebex.app.activities.ActivityMain

// The connection steps under the names the Connection tab (PageServers) calls them by.

/** Stops the Shadowsocks connection (stopRunningConnection). */
suspend fun disconnectVpn(activity: ActivityMain) = activity.stopRunningConnection()

/**
 * Stops the OpenVPN service: binds it through the activity's serviceConnection, which shuts it
 * down and unbinds (as refreshVpnState binds it).
 */
fun stopVpnServices(activity: ActivityMain) {
    val intent = Intent(activity, OpenVPNService::class.java)
    intent.action = "de.blinkt.openvpn.START_SERVICE"
    activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE)
}

/** Starts the connection with config (launchConnection). */
fun startVpn(activity: ActivityMain, config: ConfigInfo, reconnect: Boolean) =
    activity.launchConnection(config, reconnect)
