/*
 * Restarts the VPN connection on the main thread. It raises the stop flag, stops the connection
 * and waits 2.5 seconds. It then bumps the per-server counter, clears the flag and reconnects with
 * the repository's current config.
 */
package app.handlers

import app.device.AppState
import app.device.StateHolder
import app.vpn.VpnServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lifecycle.i
import app.logging.ErrorLogger
import ru.nortebex.app.activities.ActivityMain

internal suspend fun reconnectJobCoroutine(activity: ActivityMain, server: VpnServerData) {
    withContext(Dispatchers.Main) {
        ActivityMain.stopFlag.i(true)
        stopConnection(activity)
        // delay suspends without blocking the main thread, giving the stopped connection time to
        // wind down first.
        delay(2500)
        // Counts reconnect attempts per server id
        AppState.appCache[server.id] = (AppState.appCache[server.id] ?: 0) + 1
        try {
            ActivityMain.stopFlag.i(false)
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, true)
        }
        val config = StateHolder.repository.current()
        activity.startConnection(config, false)
    }
}
