/*
 * Logs a throwable caught in a flow through ErrorLogger and emits nothing to the collector.
 */
package app.handlers

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class HandleCatchContinuation {
    suspend operator fun invoke(collector: FlowCollector<*>, th: Throwable) {
        ErrorLogger.log(th, true)
    }

}
