/*
 * Wraps Compose's AnimatedVisibility so callers pass only a visibility flag and two durations in
 * milliseconds. Each duration becomes a tween, which is handed with a fixed second argument to the
 * helpers that build the enter and exit transitions.
 */
package app.subscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedWaveVisibility(
    visible: Boolean,
    enterDuration: Int = 300,
    exitDuration: Int = 250,
    content: @Composable (AnimatedVisibilityScope.() -> Unit)
) {
    AnimatedVisibility(
        visible = visible,
        enter = w.f0_2.c(
            tween(durationMillis = enterDuration),
            14
        ),
        exit = w.f0_2.h(
            tween(durationMillis = exitDuration),
            14
        )
    ) {
        content()
    }
}
