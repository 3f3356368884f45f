/*
 * Fills the notification screen with its text content and shows each link button only when the
 * matching URL in the notification data is non-blank, working on the main dispatcher.
 */
package app.handlers

import android.view.View
import app.model.NotificationData
import app.ui.binding.ActivityNotificationOpenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityNotificationOpen

suspend fun CoroutineScope.NotificationButtonsUpdate(activity: ActivityNotificationOpen, content: String, info: NotificationData) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        val binding = ((activity.binding)) as ActivityNotificationOpenBinding
        binding.textContent.text = content
        // Blank means empty or whitespace only, so a URL of a single space still hides the button.
        binding.buttonInternalUrl.visibility = if (!(info.appUrl.isBlank())) View.VISIBLE else View.GONE
        binding.buttonUrl.visibility = if (!(info.urlWeb.isBlank())) View.VISIBLE else View.GONE
    }
}
