package app.models.coroutines

import ru.nortebex.app.models.ServersModel

/**
 * Delegates entirely to loadAllServers and adds no repetition of its own.
 */
suspend fun serversLoopJob(model: ServersModel) {
    model.loadAllServers()
}

/** serversLoopJob as the main screen's lifecycle observer starts it on resume. */
suspend fun runServersLoop(model: ServersModel) = serversLoopJob(model)
