package app.vpn

/**
 * One VPN config as the connection code uses it: the config text, the names, the owner's
 * credentials and the server's flags. dbItemId is the server's id in the app's list (-500 for
 * none); userServerId is the id of a server the user added himself (-1 for none).
 */
data class ConfigInfo(
    val configData: String,
    val nameRu: String,
    val nameEn: String,
    val userId: String,
    val userToken: String,
    val adBlockFlag: Boolean,
    val code: String,
    val serverIp: String,
    val isTcp: Boolean,
    val dbItemId: Int,
    val isFast: Boolean,
    val vpnType: Int,
    val userServerId: Long = -1L
) {
    /** The id the connection code compares and stores as the last connected server. */
    val id: Int
        get() = dbItemId

    // The names the connect code (MainExtensions, StartSocksCoroutine) reads these fields by.
    val serverId: Int
        get() = dbItemId

    val configText: String
        get() = configData

    val type: Int
        get() = vpnType

    val username: String
        get() = userId

    val password: String
        get() = userToken

    val title: String
        get() = nameRu

    /** The user's own servers (UserServer.toProfile) start without the subscription checks. */
    val silent: Boolean
        get() = adBlockFlag

    /** ActivityMain skips its scope check for these starts, as the other checks are skipped for them. */
    val skipScopeCheck: Boolean
        get() = silent

    // The names the Connection tab (PageServers) reads these by.

    /** A server the user added himself (UserServer.toProfile sets its id here). */
    val isPrivate: Boolean
        get() = userServerId != -1L

    val privateServerId: Long
        get() = userServerId

    val address: String
        get() = serverIp
}
