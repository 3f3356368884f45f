/*
 * Each time the effect runs, it registers a new ChatLifecycleObserver for the activity on the
 * given Lifecycle. It then returns an ObserverRemover holding that lifecycle and observer, for use
 * when the effect is disposed.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import app.subscription.ChatLifecycleObserver
import app.subscription.ObserverRemover

/**
 * Effect bridging Compose lifecycle with the Chat lifecycle observer.
 */
class ChatLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val activity: ActivityChatNew,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleObserver = ChatLifecycleObserver(activity)
        lifecycle.addObserver(lifecycleObserver)
        // The remover gets the exact observer instance added above, so disposal can target it.
        return ObserverRemover(lifecycle, lifecycleObserver)
    }
}
