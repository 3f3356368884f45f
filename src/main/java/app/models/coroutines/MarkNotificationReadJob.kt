/*
 * Tells the API that a notification was read and, on each successful response, saves a copy marked
 * read through notificationSaveItemCoroutine. Unsuccessful responses leave the local item
 * untouched, and errors are logged.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import app.logging.ErrorLogger
import app.model.NotificationData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.nortebex.app.models.NotificationsModel

class MarkNotificationReadJob(
    private val model: NotificationsModel,
    private val notification: NotificationData
) {
    suspend fun run() {
        model.apiModule.markNotificationAsRead(notification.id)
            .onEach { resource ->
                if (resource.isSuccess()) {
                    val updated = notification.copy(isRead = true)
                    // The save is launched in viewModelScope, so run can return before the save
                    // finishes.
                    model.viewModelScope.launch {
                        notificationSaveItemCoroutine(model, updated)
                    }
                }
            }
            .catch { e -> ErrorLogger.log(e, true) }
            .collect { }
    }
}
