/*
 * Writes an already-formatted title and body into the notification screen's views, switching to
 * the main dispatcher because views must be touched from the UI thread.
 */
package app.handlers

import android.text.Spanned
import app.ui.binding.ActivityNotificationOpenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityNotificationOpen

suspend fun CoroutineScope.NotificationTextUpdate(activity: ActivityNotificationOpen, title: Spanned, body: Spanned) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        val binding = ((activity.binding)) as ActivityNotificationOpenBinding
        binding.textTitle.text = title
        binding.textBody.text = body
    }
}
