/*
 * Refreshes the stored server list from the API, choosing the authenticated or anonymous endpoint
 * by AppState.connected when run starts. Each successful emission replaces the stored rows
 * (model.cache or model.serversRepo) and then passes the fresh list to ServersModel.syncServers.
 * Unsuccessful emissions are skipped, and thrown errors are logged.
 */
package app.models.coroutines

import app.device.AppState
import app.logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ServersModel

class LoadAllServersJob(
    private val model: ServersModel
) {
    suspend fun run() {
        // The branch is chosen once per run, so a connection change during collection does not
        // switch endpoints.
        if (AppState.connected) {
            model.apiModule.getVpnListAuth()
                .onEach { resource ->
                    if (!resource.isSuccess()) return@onEach
                    // Null data becomes an empty list, so a successful but empty response still
                    // clears the stored servers and syncs an empty list.
                    val apiServers = resource.data ?: emptyList()
                    
                    // авторизованный режим — обновляем кэш серверов
                    val cache = model.cache
                    cache.removeAll()
                    val servers = apiServers.map { it.toServerInfo() }
                    val entities = servers.map { it.convert() }
                    withContext(Dispatchers.IO) {
                        cache.insert(entities)
                    }
                    
                    // The sync runs only after the insert has returned, so the stored rows already
                    // match the list handed over.
                    ServersModel.syncServers(model, servers)
                }
                .catch { e -> ErrorLogger.log(e, true) }
                .collect { }
        } else {
            model.apiModule.getVpnListNoAuth()
                .onEach { resource ->
                    if (!resource.isSuccess()) return@onEach
                    val apiServers = resource.data ?: emptyList()
                    
                    val repo = model.serversRepo
                    withContext(Dispatchers.IO) {
                        repo.removeAll()
                    }
                    val converted = apiServers.map { it.convert() }
                    withContext(Dispatchers.IO) {
                        repo.insert(converted)
                    }
                    
                    ServersModel.syncServers(model, apiServers.map { it.toServerDetails(model.scope.getSettings()) })
                }
                .catch { e -> ErrorLogger.log(e, true) }
                .collect { }
        }
    }
}
