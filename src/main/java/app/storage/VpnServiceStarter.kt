/*
 * Starts the VPN service for a profile by sending an intent that names the profile by UUID and
 * version, with an optional start reason.
 */
package app.storage

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import de.blinkt.openvpn.VpnProfile as AppSettings
import app.vpn.VpnStarter
import de.blinkt.openvpn.core.OpenVPNService

object VpnServiceStarter : VpnStarter {

    @JvmStatic
    fun start(settings: AppSettings, context: Context, startReason: String?) {
        val packageName = context.packageName
        val i = Intent(context, OpenVPNService::class.java)
        // Extra keys are prefixed with the app's package name; for example, package x.y gives the
        // key x.y.profileUUID.
        i.putExtra("$packageName.profileUUID", settings.uuid.toString())
        i.putExtra("$packageName.profileVersion", settings.version)
        if (startReason != null) {
            i.putExtra("$packageName.startReason", startReason)
        }
        val m = "name: " + settings.userName
        Log.d("OPEN_VPN_INFO", "[$m]")
        // From API 26 a service started from the background must be started as a foreground
        // service, so startForegroundService is used there.
        if (Build.VERSION.SDK_INT >= 26) {
            Log.d("OPEN_VPN_INFO", "start foreground")
            context.startForegroundService(i)
        } else {
            Log.d("OPEN_VPN_INFO", "start classical")
            context.startService(i)
        }
    }

}
