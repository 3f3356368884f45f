/*
 * Logs a failure from fetching the last used servers.
 */
package app.models.coroutines

import app.logging.ErrorLogger

fun lastUsedServersErrorHandler(ex: Throwable) {
    ErrorLogger.log(ex, true)
}
