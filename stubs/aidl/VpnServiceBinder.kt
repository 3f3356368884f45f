// Stand-in for the Shadowsocks service binder (IShadowsocksService), from a VPN library no registry serves.
package aidl

interface VpnServiceBinder {
    /** The service state as an ordinal of app.shadowsocks.service.ProxyMode. */
    val state: Int
}
