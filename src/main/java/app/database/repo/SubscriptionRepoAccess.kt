package app.database.repo

import data.SubscriptionDao
import dto.ServerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All DAO calls run on the IO dispatcher.
class SubscriptionRepoAccess(val dao: SubscriptionDao) {

    /**
     * Unlike the other wrappers, this class has no remove call.
     */
    suspend fun getAll() = withContext(Dispatchers.IO) { dao.getAll() }

    /**
     * The list goes to the DAO as given, even if empty.
     */
    suspend fun insert(items: List<ServerItem>) = withContext(Dispatchers.IO) { dao.insert(items) }
}
