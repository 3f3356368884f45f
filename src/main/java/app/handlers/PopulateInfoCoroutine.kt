/*
 * Reads the default-language flag, then fills the help screen with FAQ items on the main thread.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityHelp

/**
 * `readSettings` runs on the caller's dispatcher. The unchecked list cast means wrong element
 * types only fail once items are used.
 */
suspend fun populateInfoCoroutine(activity: ActivityHelp, faqList: List<*>) {
    val defaultLang = activity.readSettings().isDefaultLang()
    withContext(Dispatchers.Main) {
        @Suppress("UNCHECKED_CAST")
        helpPopulateCoroutine(
            activityToShow = faqList as List<app.model.FaqItem>,
            help = activity,
            mainLocale = defaultLang
        )
    }
}
