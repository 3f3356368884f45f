package app.utils

import java.util.Locale
import ru.evsania.api_module.utils.LocalizedContext
import android.content.Context

/**
 * The locale chosen in the settings (selectedLang), mapped as LocalizedContext maps it.
 */
class LocaleSettings(private val context: Context) {
    fun getCurrentLocale(): Locale = LocalizedContext.getLocale(SettingUtils(context).readSettings().selectedLang)
}

/** Russian and its regional variants (index 0 and 2 map to "ru" and "ru-KZ"). */
fun Locale.isRussian(): Boolean = language.startsWith("ru")
