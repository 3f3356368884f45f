package app.models.coroutines

import app.utils.SettingUtils
import app.vpn.AppSettings

// The stored settings as the coroutines here read them: a fresh snapshot each time.
internal val SettingUtils.settings: AppSettings get() = readSettings()

internal fun SettingUtils.settings(): AppSettings = readSettings()

internal fun SettingUtils.get(): AppSettings = readSettings()

internal fun SettingUtils.save(settings: AppSettings) = saveSettings(settings)
