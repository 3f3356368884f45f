// Stand-in name for the Shadowsocks core (its init(app, activity class), as the main screen's start-up
// calls it), from a native VPN library that no registry serves: the same object as ShadowsocksCore.
package ru.evsania.shadowsocks

typealias ShadowsocksInitializer = ShadowsocksCore
