/*
 * Reads settings on the IO dispatcher, maps them to label string resources, then switches to the
 * main dispatcher to update the theme and language labels and the start-VPN switch.
 */
package app.handlers

import binding.ActivitySettingsBinding
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivitySettings

suspend fun SettingsUiLoader(activity: ActivitySettings) {
    withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Чтение настроек выполняется в IO
        val cfg = activity.readSettings()

        // Theme 1 is light, 2 is dark and any other value is system; language 1 is English and
        // anything else Russian.
        val themeText = when (cfg.selectedTheme) {
            1 -> R.string.theme_settings_light
            2 -> R.string.theme_settings_dark
            else -> R.string.settings_theme_system
        }
        val langText = if (cfg.selectedLang == 1) R.string.lang_en else R.string.lang_ru

        withContext(kotlinx.coroutines.Dispatchers.Main) {
            val binding = (((activity.binding)) as ActivitySettingsBinding)
            binding.itemAppTheme.setLabel(themeText)

            binding.itemAppLanguage.setLabel(langText)
            binding.switchStartVpn.setChecked(cfg.startVpnOnRun)
        }
    }
}
