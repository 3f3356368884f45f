// Stand-in for the Shadowsocks connection callback (ShadowsocksConnection.Callback), from a native
// VPN library that no registry serves: what VpnConnector tells its client.
package listeners

import app.shadowsocks.service.ProxyMode
import events.ConnectionEvent
import events.ConnectionStats

interface ConnectionListener {
    fun onServiceDisconnected()

    fun onStateChanged(state: ProxyMode, profileName: String?)

    /** The service was bound: its binder. */
    fun onEvent(event: ConnectionEvent)

    fun onConnecting()

    fun onDisconnecting()

    fun onStatsUpdated(stats: ConnectionStats)
}
