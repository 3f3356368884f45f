/*
 * Returns the DAO's count, reached through TunnelAppsRepo, without changing it.
 */
package app.database.repo

class TunnelAppsCheckedCountBlock(private val outer: TunnelAppsRepo) {

    suspend fun execute() = outer.dao.count()
}
