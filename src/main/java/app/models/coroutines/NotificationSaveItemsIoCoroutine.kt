package app.models.coroutines

import app.database.repo.NotificationsInsertListContinuation
import app.model.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.NotificationsModel

suspend fun notificationSaveItemsIoCoroutine(model: NotificationsModel, items: List<NotificationData>) {
  // Items are mapped before switching threads and inserted in one list call.
  val domainItems = items.map { it.toDomain() }
  withContext(Dispatchers.IO) {
    app.database.repo.NotificationsInsertListContinuation(model.repository, domainItems)()
  }
  // Reloads once after the whole batch (the list is posted before this returns).
  LoadItemsContinuation(model)
}
