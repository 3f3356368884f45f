// Stand-in name for the Shadowsocks service binder a connection hands its listener (IShadowsocksService),
// from a native VPN library that no registry serves.
package events

typealias ConnectionEvent = sn.IShadowsocksService
