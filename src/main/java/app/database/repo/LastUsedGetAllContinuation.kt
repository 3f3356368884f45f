package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all last-used entries on the IO dispatcher.
 */
internal class LastUsedGetAllContinuation(private val repo: LastUsedRepo) {
    /**
     * Returns whatever getAll returns, unchanged, after reading on the IO dispatcher.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { repo.dao.getAll() }
}
