package app.models.coroutines

import app.model.ServerDataNoAuth
import kotlin.coroutines.Continuation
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
            id = data.id,
            _vpnType = data.vpnType,
            orderNum = data.orderNum,
            _country = data.country,
            _serverIp = data.serverIp,
            _nameRu = data.nameRu,
            _nameEn = data.nameEn,
            isEnabled = data.isEnabled,
            isSlow = data.isSlow,
            isFast = data.isFast
        ).toServerDetails(model.scope.getSettings())
    }
    // The cached list is shown first, so the screen is filled before the network check; the flow
    // below may replace it.
    model.syncServers(servers)

    // Reload the servers list when its last update date has changed
    model.apiModule.getVpnListLastUpdate()
        .onEach { response -> if (response != null) model.serversNoAuth(response) { servers = it } }
        .catch { error -> Loggable.onError(error, true) }
        .collect()
}

/** loadServersWithNoAuth as a block for withContext, as ServersModel and ServersWithAuthLoader start it. */
class ServersLoadContinuation(private val model: ServersModel) : suspend (CoroutineScope) -> Unit {
    constructor(completion: Continuation<*>?, model: ServersModel) : this(model)

    override suspend fun invoke(scope: CoroutineScope) = scope.loadServersWithNoAuth(model)
}
