package ru.nortebex.app.activities

import app.model.NotificationData
import app.models.coroutines.notificationSaveItemCoroutine
import ru.nortebex.app.models.NotificationsModel

/**
 * A long press on a notification row toggles its read mark on the device: [changed] (the row with
 * the new mark) replaces [current] in the stored list, which is then reloaded.
 */
suspend fun NotificationsModel.changeReadState(current: NotificationData, changed: NotificationData) {
    notificationSaveItemCoroutine(this, changed)
}
