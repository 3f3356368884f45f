// Stand-in for ics-openvpn's DeviceStateReceiver, from a native VPN library that no registry
// serves: it follows the network and the screen (the real one pauses the tunnel on no network) and
// listens to the traffic figures.
package de.blinkt.openvpn.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class DeviceStateReceiver(private val management: OpenVpnManagementThread?) : BroadcastReceiver(), m_2.ByteCountListener {
    /** The network was there at the last check. */
    var networkConnected: Boolean = true
        private set

    var screenOn: Boolean = true
        private set

    var lastTraffic: Long = 0
        private set

    /** networkStateChange */
    fun e(context: Context) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkConnected = connectivity.activeNetwork != null
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> screenOn = false
            Intent.ACTION_SCREEN_ON -> screenOn = true
            else -> e(context)
        }
    }

    override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        lastTraffic = diffIn + diffOut
    }
}
