/*
 * A flow error callback that logs the throwable with the flag true and ignores the collector.
 */
package app.handlers

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ResumeErrorLogger : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<*>,
        error: Throwable
    ) {
        ErrorLogger.log(error, true)
    }
}
