/*
 * Hands the whole list of FAQ entities to the shared DAO's insert in one call.
 */
package app.database.repo

class FaqInsertBlock(private val repo: FaqRepoAccess, private val items: List<FaqEntity>) {

    suspend fun execute() = repo.dao.insert(items)
}
