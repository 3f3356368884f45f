package app.models.coroutines

import app.database.repo.LastUsedInsertContinuation
import app.database.repo.LastUsedRemoveAllContinuation
import app.servers.LastUsedServer
import ru.nortebex.app.models.ServersModel

/**
 * Keeps [servers] as the stored last used servers (last_used_servers), replacing the earlier ones,
 * and shows them again from there. An empty list clears them.
 */
suspend fun ServersSaveLastUsed(servers: List<LastUsedServer>, model: ServersModel) {
    LastUsedRemoveAllContinuation(model.resources)()
    LastUsedInsertContinuation(model.resources, servers.map { it.toCachedServer() })()
    loadLastUsedServersCoroutine(model)
}
