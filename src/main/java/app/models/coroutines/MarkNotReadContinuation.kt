package app.models.coroutines

import app.model.NotificationData
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.NotificationsModel

/**
 * The notification list's long press on a read row: the row is stored unread on the device (the
 * API has no unread mark), and the list reloads from the store.
 */
class MarkNotReadContinuation(
    private val model: NotificationsModel,
    private val notification: NotificationData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        notificationSaveItemCoroutine(model, notification.copy(isRead = false))
    }
}
