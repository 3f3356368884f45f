package app.models.coroutines

import app.model.NotificationData
import ru.nortebex.app.models.NotificationsModel

/**
 * Reads the stored notifications (on IO, through the repository) and publishes them, in the
 * table's order, as the model's list.
 */
internal suspend fun LoadItemsContinuation(model: NotificationsModel) {
    val items = model.repository.getAll().map {
        NotificationData(
            it.id, it.dateAct, it.emoji, it.appUrl, it.urlWeb, it.isRead, it.appTextEn, it.appTextRu,
            it.contentEn, it.contentRu, it.nameEn, it.nameRu, it.webTextEn, it.webTextRu,
            it.shortContentRu, it.shortContentEn
        )
    }
    model.state.postValue(items)
}
