/*
 * Launches a job on the notification view model's own scope that changes a notification's read
 * mark, and picks the job by whether flag is already read.
 */
package ru.nortebex.app.activities

import androidx.lifecycle.viewModelScope
import app.model.NotificationData
import app.models.coroutines.MarkNotReadContinuation
import app.models.coroutines.MarkNotificationReadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationListLoadCoroutine(
    private val flag: NotificationData,
    private val list: ActivityNotificationList,
    private val data: NotificationData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flag only chooses the branch, while data is what both jobs receive; the launched work
        // belongs to viewModelScope, not to the scope passed in.
        if (!flag.isRead) {
            val model = list.notificationsModel
            model.viewModelScope.launch(block = MarkNotReadContinuation(model, data))
        } else {
            val model = list.notificationsModel
            model.viewModelScope.launch { MarkNotificationReadJob(model, data).run() }
        }
    }
}
