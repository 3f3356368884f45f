package app.models.coroutines

import app.logging.Loggable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of ServersWithAuthLoader's last-update check: the failure is logged and the saved
 * list stays as it is.
 */
class ServersAuthErrorHandler<T> : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        Loggable.onError(error, true)
    }
}
