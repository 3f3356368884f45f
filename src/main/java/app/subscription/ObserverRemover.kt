/*
 * Disposal result that detaches a ChatLifecycleObserver from its Lifecycle when the owning Compose
 * effect is disposed.
 */
package app.subscription

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

internal class ObserverRemover(
    private val lifecycle: Lifecycle,
    private val observer: ChatLifecycleObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
