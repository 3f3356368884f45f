/*
 * Fills ActivityNotificationOpen from one notification. It picks English or Russian fields from
 * the saved language setting and turns the title and body into HTML spans. It then reformats the
 * date and hands each result to the main dispatcher. The steps run in a fixed order: first the
 * text, then the date with the buttons, then the app and web texts.
 */
package app.handlers

import androidx.core.text.HtmlCompat
import app.model.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityNotificationOpen
import ru.evsania.api_module.utils.DateTimeUtils

class ObtainDataContinuation(
    private val activity: ActivityNotificationOpen,
    private val notification: NotificationData
) {
    suspend operator fun invoke() {
        var settings = activity.loadSettings()
        val convertedText: String
        val convertedHtml: String
        // A non-default language uses the En fields and the default language uses the Ru fields;
        // the same check repeats below for the app and web texts.
        if (!settings.isDefaultLang()) {
            convertedText = notification.contentEn
            convertedHtml = notification.nameEn
        } else {
            convertedText = notification.contentRu
            convertedHtml = notification.nameRu
        }
        // The emoji and the title are joined with an HTML line break, so the emoji sits on the
        // line above the title.
        val htmlContent = String.format("%s<br />%s", notification.emoji, convertedHtml)
        val titleHtml = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val contentHtml = HtmlCompat.fromHtml(convertedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        withContext(Dispatchers.Main) {
            NotificationTextUpdate(activity, titleHtml, contentHtml)
        }
        var dateFormatted = notification.dateAct
        // Formatting the five parts gives the pattern dd.MM.yyyy HH:mm, which is passed together
        // with dateAct to reformatIsoDateTime.
        val dateText = String.format(
            "%s.%s.%s %s:%s",
            *arrayOf<Any>("dd", "MM", "yyyy", "HH", "mm")
        )
        dateFormatted = DateTimeUtils.reformatIsoDateTime(dateText, dateFormatted)
        withContext(Dispatchers.Main) {
            NotificationButtonsUpdate(activity, dateFormatted, notification)
        }
        val openedContent: String
        val webOpenContent: String
        if (!settings.isDefaultLang()) {
            openedContent = notification.appTextEn
            webOpenContent = notification.webTextEn
        } else {
            openedContent = notification.appTextRu
            webOpenContent = notification.webTextRu
        }
        withContext(Dispatchers.Main) {
            NotificationOpenDataCoroutine(null, activity, openedContent, webOpenContent)(this)
        }
    }

}
