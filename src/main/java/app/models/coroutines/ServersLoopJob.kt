package app.models.coroutines

import ru.nortebex.app.models.ServersModel

/**
 * Delegates entirely to loadAllServers and adds no repetition of its own.
 */
suspend fun serversLoopJob(model: ServersModel) {
    model.loadAllServers()
}
