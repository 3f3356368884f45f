// Stand-in for the Shadowsocks connection callback (ShadowsocksConnection.Callback), from a VPN library no registry serves.
package listeners

import aidl.VpnServiceBinder
import aidl.VpnStats
import app.shadowsocks.service.ProxyMode

interface VpnEventListener {
    fun onServiceDisconnected()

    fun onStateChanged(state: ProxyMode, profileName: String?)

    fun onConnecting()

    fun onDisconnecting()

    fun onStatsUpdated(stats: VpnStats)

    fun onConnectionChanged(service: VpnServiceBinder)
}
