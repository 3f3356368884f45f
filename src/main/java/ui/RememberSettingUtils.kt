package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.utils.SettingUtils

/**
 * The composition's SettingUtils, built once for its context.
 */
@Composable
fun rememberSettingUtils(): SettingUtils {
    val context = LocalContext.current
    return remember(context) { SettingUtils(context) }
}
