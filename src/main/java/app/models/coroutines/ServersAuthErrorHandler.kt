/*
 * Logs an exception and wraps that logging as a suspend function object taking a collector and a
 * throwable.
 */
package app.models.coroutines

import app.logging.logThis
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.serversAuthErrorHandler(exception: Throwable) {
    // Nothing is emitted here, so a catching flow completes without a fallback value.
    exception.logThis(true)
}

/** serversAuthErrorHandler as the block ServersWithAuthLoader hands to catch. */
class ServersAuthErrorHandler<T> : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) = collector.serversAuthErrorHandler(error)
}
