/*
 * Returns every FAQ entity as the DAO held by FaqRepoAccess gives it.
 */
package app.database.repo

class FaqGetAllBlock(private val repo: FaqRepoAccess) {

    suspend fun execute(): List<FaqEntity> = repo.dao.getAll()
}
