// Stand-in for the Shadowsocks service state (BaseService.State), from a VPN library no registry serves; the binder sends its ordinal.
package app.shadowsocks.service

enum class ProxyMode {
    Idle,
    Connecting,
    Connected,
    Stopping,
    Stopped,
}
