/*
 * Runs a suspend block with its scope and parameter. Any Exception the block throws goes to
 * ErrorLogger and does not reach the caller.
 */
package app.extensions

import app.logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope

suspend fun callSuspend(
    scope: CoroutineScope,
    block: suspend (CoroutineScope, Any?) -> Unit,
    param: Any?
) {
    try {
        block(scope, param)
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
    }
}
