package app.utils

/**
 * The email screen reads the stored support credentials through this name; they live in
 * SettingUtils (AuthStartAction hands its SettingUtils in as the PreferencesManager).
 */
typealias PreferencesManager = SettingUtils
