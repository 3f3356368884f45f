// Stand-in name for the Shadowsocks service state (BaseService.State), from a native VPN library
// that no registry serves: the same enum as app.shadowsocks.service.ProxyMode.
package tm

typealias VpnConnectionState = app.shadowsocks.service.ProxyMode
