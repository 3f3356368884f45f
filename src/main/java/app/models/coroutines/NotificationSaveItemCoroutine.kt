/*
 * Moves to the IO dispatcher and hands off to notificationSaveItemIoCoroutine, which inserts the
 * item and reloads notifications.
 */
package app.models.coroutines

import app.model.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.NotificationsModel

suspend fun notificationSaveItemCoroutine(model: NotificationsModel, item: NotificationData): Unit =
  withContext(Dispatchers.IO) { notificationSaveItemIoCoroutine(model, item) }
