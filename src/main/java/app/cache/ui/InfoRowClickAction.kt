package app.cache.ui

/** The profile-info row's click as NotificationsListItem names it: OpenProfileInfoAction (same context). */
typealias InfoRowClickAction = OpenProfileInfoAction
