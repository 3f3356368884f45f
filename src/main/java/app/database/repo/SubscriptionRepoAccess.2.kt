package app.database.repo

import app.data.SubscriptionRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRepoAccess(val dao: SubscriptionRepo) {
    suspend fun removeAll() {
        // Switches to the IO dispatcher so the delete stays off the caller's thread.
        withContext(Dispatchers.IO) { dao.removeAll() }
    }
}
