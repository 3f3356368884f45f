package app.models.coroutines

import app.database.repo.NotificationsInsertContinuation
import app.model.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.NotificationsModel

suspend fun notificationSaveItemIoCoroutine(model: NotificationsModel, item: NotificationData) {
  withContext(Dispatchers.IO) {
    app.database.repo.NotificationsInsertContinuation(model.repository, item.toDomain())()
  }
  // The reload runs after the insert call returns, not alongside it.
  model.loadNotifications()
}
