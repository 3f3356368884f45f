package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all user servers on the IO dispatcher.
 */
internal class UserServersGetAllContinuation(private val repo: UserServersRepo) {
    /**
     * Returns getAll's value unchanged; the caller resumes with it after the IO read.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { repo.dao.getAll() }
}
