/*
 * Logs an error caught while loading an attachment.
 */
package app.compose.chat

import app.logging.logError

internal fun CatchHandlerCoroutine(e: Throwable) {
    logError(e, true)
}
