/*
 * Hands the whole list of types info entities to the shared DAO's insert.
 */
package app.database.repo

class TypesInfoInsertBlock(private val repo: TypesInfoRepoAccess, private val items: List<TypesInfoEntity>) {

    suspend fun execute() = repo.dao.insert(items)
}
