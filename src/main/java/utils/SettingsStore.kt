package utils

import app.utils.SettingUtils
import app.vpn.AppSettings

/** The settings as [settings] reads them now (the value of `val user by settings`). */
fun getSettingsStore(settings: SettingUtils): AppSettings = settings.readSettings()
