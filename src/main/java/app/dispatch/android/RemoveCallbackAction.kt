/*
 * Removes the posted task from the dispatcher's handler queue, and the cause is ignored.
 */
package app.dispatch.android

class RemoveCallbackAction(val dispatcher: HandlerDispatcher, callback: DispatchTask) : (Throwable?) -> Unit {
    val callback: Runnable = callback

    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }
}
