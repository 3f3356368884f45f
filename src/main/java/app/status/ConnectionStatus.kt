package app.status

/** The state of the VPN connection as the screens show it. */
enum class ConnectionStatus {
    Unknown,
    Idle,
    Connecting,
    Connected,
    TryDifferentServer,
    Disconnect,
    Disconnecting,
    Disconnected,
    NoProcess,
    /** An OpenVPN config is being built (MainExtensions' start skips a second start then). */
    VpnGenerateConfig
}
