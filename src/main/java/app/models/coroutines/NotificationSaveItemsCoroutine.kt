/*
 * Runs notificationSaveItemsIoCoroutine on the IO dispatcher, which inserts the whole list and
 * then calls LoadItemsContinuation once.
 */
package app.models.coroutines

import app.model.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.NotificationsModel

suspend fun notificationSaveItemsCoroutine(model: NotificationsModel, items: List<NotificationData>): Unit =
    withContext(Dispatchers.IO) { notificationSaveItemsIoCoroutine(model, items) }
