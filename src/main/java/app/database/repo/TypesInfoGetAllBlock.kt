/*
 * Returns every types info entity as the DAO of TypesInfoRepoAccess gives it.
 */
package app.database.repo

class TypesInfoGetAllBlock(private val repo: TypesInfoRepoAccess) {
    suspend fun execute(): List<TypesInfoEntity> = repo.dao.getAll()
}
