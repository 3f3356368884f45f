package utils

import androidx.compose.runtime.Composable
import app.subscription.rememberProvider
import app.utils.SettingUtils

/** The settings provider kept in composition (rememberProvider). */
@Composable
fun getSettingsStore(): SettingUtils = rememberProvider()
