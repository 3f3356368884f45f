package app.cache.ui

import app.vpn.ConfigInfo
import ru.nortebex.app.activities.ActivityMain

// ActivityMain's steps under the names the Connection tab (PageServers) calls them by.

/** Connects to server after the auth check (onClickServer). */
internal suspend fun ActivityMain.connect(server: ConfigInfo) = onClickServer(server)

/** A connection is up or being made (findConnectedServer: Connection.state 1 or 2). */
internal val ActivityMain.isVpnRunning: Boolean
    get() = findConnectedServer() != null
