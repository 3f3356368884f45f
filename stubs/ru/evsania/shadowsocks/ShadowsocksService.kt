// Stand-in name for the Shadowsocks core (Core: stop), from a native VPN library that no registry
// serves: the same object as ShadowsocksCore.
package ru.evsania.shadowsocks

typealias ShadowsocksService = ShadowsocksCore
