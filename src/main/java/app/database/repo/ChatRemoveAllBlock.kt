/*
 * Clears chat rows by calling deleteAll on the DAO that ChatRepoAccess holds.
 */
package app.database.repo

class ChatRemoveAllBlock(private val repo: ChatRepoAccess) {
    suspend fun execute() = repo.dao.deleteAll()
}
