package utils

import androidx.compose.runtime.Composable
import app.subscription.rememberProvider
import app.utils.SettingUtils
import app.vpn.AppSettings

/** The settings provider kept in composition (rememberProvider). */
@Composable
fun getSettingsStore(): SettingUtils = rememberProvider()

/** The settings as [settings] reads them now (the value of `val user by settings`). */
fun getSettingsStore(settings: SettingUtils): AppSettings = settings.readSettings()
