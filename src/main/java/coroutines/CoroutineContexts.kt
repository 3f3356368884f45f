package coroutines

import app.logging.ErrorLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    /** A context whose uncaught coroutine exceptions are logged (ErrorLogger) instead of crashing the app. */
    fun exceptionContext(): CoroutineContext = CoroutineExceptionHandler { _, e -> ErrorLogger.log(e, true) }
}
