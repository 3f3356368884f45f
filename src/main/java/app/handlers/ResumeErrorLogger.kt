/*
 * Another suspend catch handler that logs the error with the flag true and emits nothing.
 */
package app.handlers

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class ResumeErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<*>,
        error: Throwable
    ) {
        ErrorLogger.log(error, true)
    }
}
