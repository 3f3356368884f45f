/*
 * Replaces the stored no-auth server list with a loaded response, then passes the converted
 * details to the callback and syncServers.
 */
package app.models.coroutines

import app.model.BaseApiResponse
import app.model.ServerDataNoAuth
import ru.nortebex.app.models.ServersModel
import app.vpn.VpnServerData

/**
 * Update servers without auth
 */
internal suspend fun serversNoAuthUpdate(
    model: ServersModel,
    serverList: BaseApiResponse<List<ServerDataNoAuth>>,
    onServers: (List<VpnServerData>) -> Unit
) {
    // Null data becomes an empty list, so the repository is cleared and stays empty.
    val serverArray = serverList.data ?: emptyList()
    model.serversRepo.removeAll()
    model.serversRepo.insert(serverArray.map { it.convert() })
    val servers = serverArray.map { it.toServerDetails(model.scope.getSettings()) }
    onServers(servers)
    model.syncServers(servers)
}
