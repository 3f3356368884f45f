// Stand-in name for the Shadowsocks core (SocksServer: stop), from a native VPN library that no
// registry serves: the same object as ShadowsocksCore.
package ru.evsania.shadowsocks

typealias SocksServer = ShadowsocksCore
