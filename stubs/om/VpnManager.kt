// Stand-in name for the VPN core's connection manager, from a native VPN library that no registry
// serves, as PageServers calls it: its state is the core's state (VpnStateHolder); the server
// chosen to connect to and the servers that failed since are the app's Connection.currentConfigId
// and Connection.storedMap (ActivityMain.onClickServer sets and clears them the same way).
package om

import androidx.lifecycle.MutableLiveData
import app.connection.Connection
import tm.VpnConnectionState

object VpnManager {
    @JvmStatic
    val state: MutableLiveData<VpnConnectionState>
        get() = VpnStateHolder.connectionState

    @JvmStatic
    var selectedServerId: Int
        get() = Connection.currentConfigId
        set(value) {
            Connection.currentConfigId = value
        }

    @JvmStatic
    val failedServers: MutableMap<Any, Any>
        get() = Connection.storedMap
}
