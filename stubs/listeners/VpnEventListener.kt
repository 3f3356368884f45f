// Stand-in for the Shadowsocks connection callback (ShadowsocksConnection.Callback), from a VPN
// library no registry serves, under the name ActivityMain implements: onConnectionChanged is
// ConnectionListener's onEvent.
package listeners

import aidl.VpnServiceBinder
import aidl.VpnStats
import app.shadowsocks.service.ProxyMode

interface VpnEventListener : ConnectionListener {
    override fun onServiceDisconnected()

    override fun onStateChanged(state: ProxyMode, profileName: String?)

    override fun onConnecting()

    override fun onDisconnecting()

    override fun onStatsUpdated(stats: VpnStats)

    fun onConnectionChanged(service: VpnServiceBinder)

    override fun onEvent(event: VpnServiceBinder) = onConnectionChanged(event)
}
