package ru.nortebex.app.activities

import app.vpn.ConfigInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: stores [ConfigInfo] in the activity and loads the connection info.
 */
class ConnectionInfoCollector(
    private val activity: ActivityConnectionInfo,
    private val connectionInfo: ConfigInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The field is set first so that loadConnectionInfo reads the new ConfigInfo.
        activity.connectionInfo = connectionInfo
        activity.loadConnectionInfo()
    }
}
