// Stand-in for the Shadowsocks service's AIDL callback (IShadowsocksCallback), from a native VPN
// library that no registry serves: what the service's binder calls on a registered client.
package sn

import android.os.IInterface

interface IShadowsocksCallback : IInterface {
    /** Traffic of the proxy with that profile id (0 for the sum over all proxies). */
    fun onBandwidthUpdate(profileId: Long, stats: TrafficStats)
}
