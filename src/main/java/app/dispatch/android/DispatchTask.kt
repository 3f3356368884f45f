/*
 * Runnable that resumes the continuation with Unit in the thread that runs it, without dispatching
 * again through the dispatcher.
 */
package app.dispatch.android

import kotlinx.coroutines.CancellableContinuation

class DispatchTask(
    val continuation: CancellableContinuation<Unit>,
    val dispatcher: HandlerDispatcher
) : Runnable {
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
