package app.database.repo

import app.data.SubscriptionRepo
import app.dto.RoomUserSubscriptionInfo as ServerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All DAO calls run on the IO dispatcher.
class SubscriptionRepoAccess(val dao: SubscriptionRepo) {

    /**
     * Unlike the other wrappers, this class has no remove call.
     */
    suspend fun getAll() = withContext(Dispatchers.IO) { dao.getAll() }

    /**
     * The list goes to the DAO as given, even if empty.
     */
    suspend fun insert(items: List<ServerItem>) = withContext(Dispatchers.IO) { dao.insert(items) }

    suspend fun removeAll() {
        // Switches to the IO dispatcher so the delete stays off the caller's thread.
        withContext(Dispatchers.IO) { dao.removeAll() }
    }

    /**
     * Drops the stored subscriptions, so the next refresh fetches them from the server again.
     */
    suspend fun reload() = removeAll()

    suspend fun load() = reload()
}
