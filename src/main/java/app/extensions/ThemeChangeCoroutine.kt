/*
 * Works out from saved settings whether the dark theme is wanted and posts that to AppState.busy.
 * The activity is recreated on the main thread only when its applied theme disagrees. The class
 * wraps this as a suspend block for withContext.
 */
package app.extensions

import android.content.res.Configuration
import android.util.TypedValue
import androidx.activity.ComponentActivity
import app.device.AppState
import app.device.LooperUtil
import app.utils.SettingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R

suspend fun obtainThemeChange(context: ComponentActivity) {
    withContext(Dispatchers.IO) {
        LooperUtil.ensureLoopers()
        val settings = SettingUtils(context).readSettings()
        // selectedTheme 0 follows the system night mode, 2 forces dark, and any other value means
        // light.
        val darkTheme: Boolean = when (settings.selectedTheme) {
            0 -> {
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            }

            2 -> true
            else -> false
        }
        AppState.busy.postValue(darkTheme)
        val typedValue = TypedValue()
        // themeName resolves to the applied theme's name; if it contains "dark", the current theme
        // counts as dark.
        context.theme.resolveAttribute(R.attr.themeName, typedValue, true)
        // Recreate only when the applied theme does not match the wanted one
        if (darkTheme) {
            if (typedValue.string.contains("dark")) {
                return@withContext
            }
            // recreate must run on the main thread, so the block switches away from IO.
            withContext(Dispatchers.Main) {
                context.recreate()
            }
        } else {
            if (typedValue.string.contains("dark").not()) {
                return@withContext
            }
            withContext(Dispatchers.Main) {
                context.recreate()
            }
        }
    }
}

/** obtainThemeChange as the block the activities hand to withContext. */
class ThemeChangeCoroutine(private val activity: ComponentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = obtainThemeChange(activity)
}
