/*
 * Returned from a DisposableEffect so that, when the effect is disposed, the ResumeObserver is
 * removed from its lifecycle.
 */
package app.subscription

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class LifecycleObserverHandle(
    private val lifecycle: Lifecycle,
    private val observer: ResumeObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
