/*
 * Logs errors caught from the no-auth server list flow in serversNoAuth.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.FlowCollector
import app.logging.Loggable

/**
 * Error handler for serversNoAuthUpdate
 */
internal suspend fun FlowCollector<*>.handleServersNoAuthError(error: Throwable) {
    Loggable.onError(error, true)
}
