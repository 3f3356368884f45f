package model

/** The main screen's name for the selected server's config. */
typealias ServerInfo = app.vpn.ConfigInfo
