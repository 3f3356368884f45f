package app.database.repo

import app.dto.RoomNotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts a single notification on the IO dispatcher.
 */
internal class NotificationsInsertContinuation(
    private val repo: RepoWrapper,
    private val item: RoomNotificationData
) {
    /**
     * Passes one item; NotificationsInsertListContinuation passes a whole list to insert instead.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.repo.insert(item) }
}
