/*
 * Returns a suspend block that ignores the store it is passed and marks the notification read
 * through notificationsRepo.
 */
package app.handlers

import notifications.NotificationItem
import notifications.NotificationStore
import ru.nortebex.app.activities.ActivityNotificationOpen

fun ActivityNotificationOpen.markAsReadBlock(notification: NotificationItem): suspend (NotificationStore) -> Unit = {
    notificationsRepo.markAsRead(notification)
}
