package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all notifications on the IO dispatcher.
 */
internal class NotificationsGetAllContinuation(private val repo: RepoWrapper) {
    /**
     * Goes through RepoWrapper's repo field and returns its getAll result as is.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) { repo.repo.getAll() }
}
