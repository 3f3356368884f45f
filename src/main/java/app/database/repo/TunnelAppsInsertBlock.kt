/*
 * Inserts a single app info record through the DAO held by TunnelAppsRepo.
 */
package app.database.repo

import app.dto.RoomAppInfo

class TunnelAppsInsertBlock(private val outer: TunnelAppsRepo, private val item: RoomAppInfo) {

    suspend fun execute() = outer.dao.insert(item)
}
