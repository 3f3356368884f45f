package managers

/**
 * The name AuthNavHost's preview gives the user's session store: the models take it where their
 * constructors declare SettingUtils (NotificationsModel's session, ServersModel's scope …).
 */
typealias SessionManager = app.utils.SettingUtils
