@file:OptIn(InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package ru.nortebex.app

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation

/**
 * Robolectric's Choreographer runs a frame whenever one is asked for, moving its clock on each
 * time, so a looper idle never ends while an infinite animation runs (the Connection tab's rings
 * and connect button). Tests that show such a screen call this first: as Compose's own test rule
 * does, window recomposers get an InfiniteAnimationPolicy, under which infinite animations wait
 * instead of asking for frames. Finite animations run as before.
 */
fun stopInfiniteAnimations() {
    WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
}

private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}
