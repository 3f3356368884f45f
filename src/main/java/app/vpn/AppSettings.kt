package app.vpn

/**
 * The app's settings as one snapshot of the "app_setting" preferences; SettingUtils reads and
 * writes every field (the constructor order is the one SettingUtils.readSettings passes).
 */
data class AppSettings(
    var userEmail: String = "",
    var userKey: String = "",
    var authType: Int = -1,
    var userPhone: String = "",
    var phoneAuthType: Int = -1,
    var selectedTheme: Int = 0,
    var selectedLang: Int = 0,
    var startVpnOnRun: Boolean = false,
    var lastClearDate: Long = 0,
    var userId: Long = -1,
    var userToken: String = "",
    var checkImages: Boolean = false,
    var checkVideos: Boolean = false,
    var checkMusic: Boolean = false,
    var checkCache: Boolean = false,
    var lastWorkUid: String = "",
    var lastDeviceId: String = "",
    var lastDeviceIdApi: Int = -1,
    var lastModifyNotifications: String = "",
    var lastModifyFaq: String = "",
    var lastModifyMessages: String = "",
    var lastModifyAnonServers: String = "",
    var lastModifyMyServers: String = "",
    var lastModifySubscriptions: String = "",
    var lastModifyAuthServers: String = "",
    var lastModifyClientCards: String = "",
    var lastModifyAllSubscribes: String = "",
    var lastModifyProviderImages: String = "",
    var authIsSuccess: Boolean = false,
    var maxDevicesCount: Int = 1,
    var lastDatabaseId: Int = -1,
    var lastOpenDate: Long = 0,
    var supportEmail: String = "",
    var supportPassword: String = "",
    var emailFrom: String = "",
    var emailPassword: String = "",
    var emailTo: String = "",
    var smtpPort: Int = 465,
    var smtpHost: String = "",
    var vpnSortCondition: Int = ServerSortType.Speed.ordinal,
    var lastCheckDate: Long = 0,
    var lastConnectionServerId: Int = -1,
    var dialogAddTileIsShowed: Boolean = false
) {
    /**
     * [lastOpenDate] under the name the main screen's start-up writes it by (SetFirstLaunchTime):
     * the app's open that the sign-in reminder (WorkShowNotification) counts 24 h from.
     */
    var firstLaunchTime: Long
        get() = lastOpenDate
        set(value) { lastOpenDate = value }

    /** A signed-in user has a token. */
    fun hasAuth(): Boolean = userToken.isNotBlank()

    /** A signed-in session (hasAuth), as the chat's send and warm-up check it. */
    val isReady: Boolean get() = hasAuth()

    /** The theme: 0 follows the system, 2 is dark, anything else light. */
    val theme: Int
        get() = selectedTheme

    val themeMode: Int
        get() = selectedTheme

    /** Language 0 (Russian) is the default one; 1 is English. */
    fun isDefaultLang(): Boolean = selectedLang == 0

    /** The add-tile request was already made (ActivityMainSettingsEnabler sets it). */
    val tileRequested: Boolean
        get() = dialogAddTileIsShowed

    // The names the Connection tab (PageServers) reads these by.

    val isAuthorized: Boolean
        get() = hasAuth()

    val id: Long
        get() = userId

    /** isDefaultLang() under the name the server rows (serverInfo) read. */
    val is_default_lang: Boolean
        get() = isDefaultLang()

    /** Connect on start (the "start VPN on run" setting). */
    val autoConnect: Boolean
        get() = startVpnOnRun
}
