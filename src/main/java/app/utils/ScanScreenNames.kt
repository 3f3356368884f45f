package app.utils

/*
 * The cleaner screen's pieces (ScanButtonItem, ScanStatusBanner) name the helpers they hand on to
 * PageClearLauncher by these names; by position they are these classes.
 */

/** The permission checker of the scan flow. */
typealias ExportAction = PermissionChecker

/** The notifications helper of the scan flow. */
typealias PagesAction = NotificationsUtils

/** The work scheduler of the scan flow. */
typealias PagesRepository = WorkScheduler

/** The settings of the scan flow. */
typealias ScanActions = SettingUtils
