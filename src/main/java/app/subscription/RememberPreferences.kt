package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.utils.PreferencesManager

/**
 * The composition's PreferencesManager, built once for its context.
 */
@Composable
fun rememberPreferences(): PreferencesManager {
    val context = LocalContext.current
    return remember(context) { PreferencesManager(context) }
}
