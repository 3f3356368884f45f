package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes all user servers on the IO dispatcher.
 */
internal class UserServersRemoveAllContinuation(private val repo: UserServersRepo) {
    /**
     * Deletes every user server; suspends until the DAO call completes.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.dao.deleteAll() }
}
