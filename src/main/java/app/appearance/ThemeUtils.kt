package app.appearance

import androidx.activity.ComponentActivity
import app.extensions.checkChangeLanguage
import app.extensions.obtainThemeChange

/** The theme and language checks as VpnBaseActivity calls them. */
object ThemeUtils {
    suspend fun ThemeChangeCoroutine(activity: ComponentActivity) = obtainThemeChange(activity)

    /** True when the activity showed the wrong language and was recreated. */
    suspend fun LanguageChangeCoroutine(activity: ComponentActivity): Boolean = activity.checkChangeLanguage()
}
