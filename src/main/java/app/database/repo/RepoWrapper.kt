package app.database.repo

import app.data.ServerRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds a ServerRepo and adds no calls of its own.
 */
class RepoWrapper(val repo: ServerRepo) {
    suspend fun getAll() = NotificationsGetAllContinuation(this)()

    suspend fun removeAll() = withContext(Dispatchers.IO) { repo.clear() }

    /**
     * Without an account there is no server list to compare with: the stored notifications, which
     * belong to the signed-out account, are dropped.
     */
    suspend fun refreshRepo() = removeAll()
}
