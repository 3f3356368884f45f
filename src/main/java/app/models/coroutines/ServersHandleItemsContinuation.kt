package app.models.coroutines

import app.device.AppState
import app.vpn.VpnServerData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.ServersModel

/**
 * ServersModel.syncServers' body, run on IO: hands the loaded servers to serversState, which the
 * server screens observe. A failed hand-over is tried again, up to [retries] times in all.
 */
class ServersHandleItemsContinuation(
    completion: Continuation<*>?,
    private val list: List<*>,
    private val model: ServersModel,
    private val retries: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val servers = list.filterIsInstance<VpnServerData>()
        // The connect code's fallback server (AppState.servers) and the active-server lookup read this copy.
        AppState.currentPages = servers.toMutableList()
        var attempt = 0
        while (true) {
            try {
                // Off the main thread, so the value is posted.
                model.serversState.postValue(servers)
                return
            } catch (e: Exception) {
                attempt++
                if (attempt >= retries) {
                    model.onError(e)
                    return
                }
            }
        }
    }
}
