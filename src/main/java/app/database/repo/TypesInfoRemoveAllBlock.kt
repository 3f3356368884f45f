/*
 * Clears types info rows through the removeAll of the DAO held by TypesInfoRepoAccess.
 */
package app.database.repo

class TypesInfoRemoveAllBlock(private val repo: TypesInfoRepoAccess) {
    suspend fun execute() = repo.dao.removeAll()
}
