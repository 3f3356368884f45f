package app.database.repo

import app.dto.UserAccount2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes a single user server on the IO dispatcher.
 */
internal class UserServersRemoveContinuation(
    private val repo: UserServersRepo,
    private val item: UserAccount2
) {
    /**
     * Takes a UserAccount2, not the UserServer or UserAccountsDto types used for inserts.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.dao.delete(item) }
}
