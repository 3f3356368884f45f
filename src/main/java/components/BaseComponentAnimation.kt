package components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.subscription.AnimatedWaveVisibility

/** Shows [content] while [visible], with the wave animation of the subscription cards. */
@Composable
fun BaseComponentAnimation(visible: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) =
    AnimatedWaveVisibility(visible = visible, content = content)
