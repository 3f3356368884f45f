/*
 * Forwards every lifecycle event to the stored callback and drops the source owner;
 * OnLifecycleEvent registers one per DisposableEffect.
 */
package app.subscription

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEventListener(
    private val onNewEvent: (Lifecycle.Event) -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onNewEvent(event)
    }
}
