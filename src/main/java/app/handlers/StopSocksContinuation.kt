/*
 * Clears the user-initiated-disconnect flag and then stops the SOCKS server if one is running.
 * Before stopping it, it posts connection status 4. If no server is running, it resets the SOCKS
 * status instead. Finally it asks the servers model to refresh with a delay argument of 300L.
 */
package app.handlers

import app.base.InjectComposeActivity
import app.logging.ErrorLogger
import app.state.ConnectionState
import ru.nortebex.app.models.ServersModel
import ru.evsania.shadowsocks.SocksServer

internal class StopSocksContinuation(
    private val viewModel: InjectComposeActivity
) {

    suspend fun run() {
        try {
            ConnectionState.isUserInitiatedDisconnect = false
            viewModel.log("FragmentServersImpl", "on canceled job2 ${isSocksRunning()}")
            if (!isSocksRunning()) {
                resetSocksStatus()
                // This early return also skips the refresh at the end.
                return
            }
            viewModel.connectionStatus().post(4, "")
            SocksServer.stop()
        } catch (ex: Exception) {
            // Exceptions are logged and not rethrown, so the refresh still runs after a failed
            // stop.
            ErrorLogger.log(ex, true)
        }
        val serversModel: ServersModel = viewModel.serversModel.value
        serversModel.scheduleRefresh(300L)
    }
}
