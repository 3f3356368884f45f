package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes all last-used entries on the IO dispatcher.
 */
internal class LastUsedRemoveAllContinuation(private val repo: LastUsedRepo) {
    /**
     * Clears every last-used entry; nothing is filtered before the DAO call.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.dao.deleteAll() }
}
