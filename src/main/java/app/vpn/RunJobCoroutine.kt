/*
 * Wraps a Runnable so it can run from a suspend call or be called as a function of scope and
 * continuation. The completion argument is ignored.
 */
package app.vpn

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RunJobCoroutine(
    private val runnable: Runnable,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend fun run() {
        runnable.run()
    }

    // The coroutine body as Java launches it (FileUtilsFactory).
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        runnable.run()
        return Unit
    }
}
