package app.handlers

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow error handler that logs each caught error, flagged true.
 */
val MarkAsReadErrorHandler: suspend FlowCollector<*>.(Throwable) -> Unit =
    { error ->
        ErrorLogger.log(error, true)
    }
