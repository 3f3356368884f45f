/*
 * Draws a shimmer background. An infinite transition moves a float linearly from -1000 to 1000
 * over 1200 ms and restarts at -1000 each cycle. A horizontal grey-light-grey gradient 500 px wide
 * starts at that float.
 */
package effects

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The loading placeholder look: a light band that sweeps over a grey background. */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val offset = transition.animateFloat(
        initialValue = -1000f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset"
    )
    // offset.value is read here, so the background redraws every frame. For example, at offset 0
    // the band spans x=0 to x=500, and the clamped edge colour keeps the rest grey.
    background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFE0E0E0), Color(0xFFF5F5F5), Color(0xFFE0E0E0)),
            start = Offset(offset.value, 0f),
            end = Offset(offset.value + 500f, 0f)
        )
    )
}
