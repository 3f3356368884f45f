// Stand-in for the Shadowsocks core's init (R8-shortened to i_2.f(application, KClass)), from a
// native VPN library that no registry serves: the same object as ShadowsocksCore.
package ru.evsania.shadowsocks

typealias i_2 = ShadowsocksCore
