/*
 * Wraps a callback in a separate () -> Unit object that forwards each call to it unchanged.
 */
package app.subscription.ui

internal class InvokeCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback()
}
