package ru.nortebex.app.activities

import kotlinx.coroutines.flow.FlowCollector
import app.logging.ErrorLogger

/**
 * Logs an exception caught in the flow.
 */
suspend fun ActivityMainHandleCatch(it: Throwable, c: FlowCollector<Unit>, ) {
    // Only logs. Nothing is emitted, so the flow completes normally.
    ErrorLogger.log(it, true)
}
