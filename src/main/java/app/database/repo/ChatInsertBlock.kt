/*
 * Hands the whole list of chat entities to the shared DAO's insert in one call.
 */
package app.database.repo

class ChatInsertBlock(private val repo: ChatRepoAccess, private val items: List<ChatEntity>) {

    suspend fun execute() = repo.dao.insert(items)
}
