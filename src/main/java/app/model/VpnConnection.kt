package app.model

/** The selected connection as the connection-name loader reads it: the selected server's config. */
typealias VpnConnection = app.vpn.ConfigInfo
