// Stand-in for the Shadowsocks core's state holder, from a native VPN library that no registry
// serves: the service (SocksVpnService) posts its state here; VpnConnector passes changes on to
// its listener.
package om

import androidx.lifecycle.MutableLiveData
import sn.TrafficStats
import tm.VpnConnectionState

object VpnStateHolder {
    @JvmField
    val connectionState = MutableLiveData<VpnConnectionState>(VpnConnectionState.Idle)

    /** The name of the profile being connected, or null. */
    @JvmField
    val profileName = MutableLiveData<String?>(null)

    /** The traffic figures of the connection. */
    @JvmField
    val traffic = MutableLiveData(TrafficStats())
}
