/*
 * Undoes both registrations made by WaveLifecycleEffect. It removes the lifecycle observer and
 * unregisters the component callbacks from the same context, so neither outlives the effect.
 */
package app.subscription

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

internal class WaveDisposable(
    private val lifecycle: Lifecycle,
    private val observer: WaveLifecycleObserver,
    private val context: Context,
    private val callbacks: WaveConfigCallbacks,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
        context.unregisterComponentCallbacks(callbacks)
    }
}
