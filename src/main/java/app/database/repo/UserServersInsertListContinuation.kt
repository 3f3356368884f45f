package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts the given user servers on the IO dispatcher.
 */
internal class UserServersInsertListContinuation(
    private val repo: UserServersRepo,
    private val items: List<UserAccountsDto>
) {
    /**
     * Takes already converted DTOs, unlike UserServersRepo.insert, which converts a UserServer
     * first.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.dao.insert(items) }
}
