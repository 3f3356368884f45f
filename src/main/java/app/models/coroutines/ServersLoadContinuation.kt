package app.models.coroutines

import app.model.ServerDataNoAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import ru.nortebex.app.models.ServersModel

/**
 * Load servers without auth from the local storage
 */
internal suspend fun CoroutineScope.loadServersWithNoAuth(model: ServersModel) {
    val serversWithAuth = model.serversRepo.getAll()

    // This is a var because the onServers callback reassigns it with the freshly loaded list.
    var servers = serversWithAuth.map { data ->
        ServerDataNoAuth(
            data.id,
            data.serverNumber,
            data.orderNumber,
            data.country,
            data.ip,
            data.nameRu,
            data.nameEn,
            data.enabled,
            data.isSlow,
            data.isFast
        ).toServerDetails(model.scope.getSettings())
    }
    // The cached list is shown first, so the screen is filled before the network check; the flow
    // below may replace it.
    model.showServers(servers)

    // Reload the servers list when its last update date has changed
    model.api.getVpnListLastUpdate()
        .onEach { response -> model.serversNoAuth(response) { servers = it } }
        .catch { error -> Loggable.onError(error, true) }
        .collect()
}
