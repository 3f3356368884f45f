/*
 * Disposal result for effects that have nothing to release; dispose does nothing.
 */
package app.subscription

import androidx.compose.runtime.DisposableEffectResult

internal class NoopDisposable : DisposableEffectResult {

    override fun dispose() = Unit
}
