package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityHelp

suspend fun populateInfoCoroutine(activity: ActivityHelp, faqList: List<*>) {
    // Settings are read on the caller's dispatcher before switching to Main.
    val defaultLang = activity.loadAppSettings().isDefaultLanguage()
    withContext(Dispatchers.Main) {
        helpPopulateCoroutine(
            faqList = faqList,
            activity = activity,
            isDefaultLanguage = defaultLang
        )
    }
}
