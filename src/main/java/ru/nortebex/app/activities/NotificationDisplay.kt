package ru.nortebex.app.activities

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.handlers.NotificationOpenDataCoroutine
import app.model.NotificationData
import app.ui.binding.ActivityNotificationOpenBinding
import app.utils.SettingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.utils.DateTimeUtils

/**
 * Shows the notification on its screen in the app's language (language 1 English, any other
 * Russian, as the list does): the bar gets its name and date, the body its name, short text and
 * content (HTML, legacy mode), and each link button shows only when its link is set. The texts are
 * made on the caller's dispatcher; the views are set on the main one.
 */
suspend fun NotificationData.displayIn(activity: ActivityNotificationOpen) {
    val english = SettingUtils(activity).readSettings().selectedLang == 1
    val name = if (english) nameEn else nameRu
    val shortText = if (english) shortContentEn else shortContentRu
    val contentText = if (english) contentEn else contentRu
    val webText = if (english) webTextEn else webTextRu
    val appText = if (english) appTextEn else appTextRu
    val title = HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val date = DateTimeUtils.reformatIsoDateTime("%s.%s.%s %s:%s".format("dd", "MM", "yyyy", "HH", "mm"), dateAct)

    withContext(Dispatchers.Main, NotificationOpenDataCoroutine(null, activity, title.toString(), date))
    withContext(Dispatchers.Main) {
        val binding = activity.binding as ActivityNotificationOpenBinding
        binding.textTitle.text = title
        binding.textBody.text = HtmlCompat.fromHtml(shortText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.textContent.text = HtmlCompat.fromHtml(contentText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.buttonUrl.visibility = if (urlWeb.isBlank()) View.GONE else View.VISIBLE
        (binding.buttonUrl as? TextView)?.text = webText
        binding.buttonInternalUrl.visibility = if (appUrl.isBlank()) View.GONE else View.VISIBLE
        (binding.buttonInternalUrl as? TextView)?.text = appText
    }
}
