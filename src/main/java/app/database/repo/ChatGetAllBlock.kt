/*
 * Returns every chat entity exactly as the getAll of the DAO held by ChatRepoAccess gives it.
 */
package app.database.repo

class ChatGetAllBlock(private val repo: ChatRepoAccess) {

    suspend fun execute(): List<ChatEntity> = repo.dao.getAll()
}
