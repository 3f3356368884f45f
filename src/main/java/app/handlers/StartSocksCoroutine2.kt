/*
 * Waits retryDelaySeconds converted to milliseconds, and stops if cancelled during the wait. It
 * then requests VPN permission and sets the connection status to TryDifferentServer.
 */
package app.handlers

import app.base.InjectComposeActivity
import app.connection.Connection
import app.status.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Waits the retry delay, calls [requestVpnPermission] and then reports
 * [ConnectionStatus.TryDifferentServer]
 */
suspend fun CoroutineScope.startSocksCoroutine2(server: InjectComposeActivity) {
    delay(Connection.retryDelaySeconds * 1000L)
    ensureActive()
    server.requestVpnPermission()
    Connection.updateStatus(ConnectionStatus.TryDifferentServer)
}
