package app.extensions

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.utils.LocalizedContext

suspend fun Activity.checkChangeLanguage(): Boolean {
    return withContext(Dispatchers.IO) {
        // Compares one string resolved in the current locale and in the saved locale. A mismatch
        // means the activity shows the wrong language.
        if (this@checkChangeLanguage.getString(R.string.registration_yandex)
            == LocalizedContext.forSavedLocale(this@checkChangeLanguage)
                .getString(R.string.registration_yandex)
        ) {
            false
        } else withContext(Dispatchers.Main) {
            this@checkChangeLanguage.recreate()
            true
        }
    }
}

/**
 * checkChangeLanguage as the block the activities hand to withContext: true when the activity
 * showed the wrong language and was recreated.
 */
class LanguageChangeCoroutine(private val activity: Activity) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = activity.checkChangeLanguage()
}
