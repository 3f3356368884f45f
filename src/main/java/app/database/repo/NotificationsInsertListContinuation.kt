/*
 * Saves a batch of notifications by passing the whole list to the repo held by RepoWrapper, inside
 * the IO dispatcher, suspending the caller until it ends.
 */
package app.database.repo

import app.dto.RoomNotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts the given notifications on the IO dispatcher.
 */
internal class NotificationsInsertListContinuation(
    private val repo: RepoWrapper,
    private val items: List<RoomNotificationData>
) {
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.repo.insert(items) }
}
