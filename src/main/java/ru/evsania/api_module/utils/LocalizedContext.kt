/*
 * Builds a ContextWrapper whose resources use one of the app's supported locales. forSavedLocale
 * reads the chosen index from SettingUtils, maps it with getLocale, stores the result in
 * Connection.locale and passes it to of. of changes the process-wide default locale, the
 * resources' Configuration and the text scaling of the display metrics, then wraps the resulting
 * context. The constructor alone applies no locale.
 */
package ru.evsania.api_module.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.WindowManager
import app.connection.Connection
import app.utils.SettingUtils
import java.util.Locale

class LocalizedContext(context: Context?) : ContextWrapper(context) {
    companion object {
        const val DEFAULT_LOCALE_INDEX = 0

        @JvmStatic
        fun getLocale(index: Int): Locale {
            val pair: Pair<String, String>
            when (index) {
                0 -> pair = Pair("ru", "")
                1 -> pair = Pair("en", "")
                2 -> pair = Pair("ru", "KZ")
                else -> pair = Pair("ru", "")
            }
            return Locale(pair.component1(), pair.component2())
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun forSavedLocale(context: Context): LocalizedContext {
            val localeName = SettingUtils(context).readSettings().selectedLang
            val locale: Locale = getLocale(localeName)
            Connection.locale = locale
            return of(context, locale)
        }

        @JvmStatic
        fun of(c: Context, locale: Locale): LocalizedContext {
            var c: Context = c
            val saved: Resources = c.getResources()
            val config: Configuration = saved.configuration
            // apply locale
            val localeList: LocaleList = LocaleList(locale)
            // These defaults are process-wide, so code that formats with Locale.getDefault(), such
            // as FileLogger's timestamps, also follows the chosen locale.
            Locale.setDefault(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            config.setLocale(locale)
            config.locale = locale

            // reset font scale outside the supported range
            if (!(0.85f <= config.fontScale && config.fontScale <= 1.3f)) {
                config.fontScale = 1.0f
            }
            try {
                val metrics: DisplayMetrics = c.getResources().getDisplayMetrics()
                val manager: WindowManager = c.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                manager.getDefaultDisplay().getMetrics(metrics)
                // With density 2.0 and font scale 1.3, scaledDensity becomes 2.6; any exception
                // here is swallowed so the locale is still applied.
                metrics.scaledDensity = metrics.density * config.fontScale
            } catch (e: Exception) {
            }
            // From API 25 the returned wrapper is built on a new configuration context; below that
            // it wraps the original context, whose resources are updated on the next line.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // apply config to context
                c = c.createConfigurationContext(config)
            }
            // apply config to resources
            c.getResources().updateConfiguration(config, saved.displayMetrics)
            return LocalizedContext(c)
        }
    }
}
