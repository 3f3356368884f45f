package app.auth

import app.utils.SettingUtils
import app.vpn.AppSettings

/**
 * The forms the email screen reads the support sign-in through: loadSettings() is readSettings(),
 * and login and password are the stored supportEmail and supportPassword (written by
 * ApplyCredentialsSettings).
 */
fun SettingUtils.loadSettings(): AppSettings = readSettings()

val AppSettings.login: String get() = supportEmail

val AppSettings.password: String get() = supportPassword
