// Stand-in for an R8-shortened name: androidx.compose.foundation.layout.f_2 is SizeKt.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object f_2 {
    /** Modifier.fillMaxSize() */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun j(modifier: Modifier, size: Number): Modifier = modifier.size(Dp(lowered.dp(size)))
    @JvmStatic fun e(modifier: Modifier, height: Number): Modifier = modifier.height(Dp(lowered.dp(height)))
    @JvmStatic fun f(modifier: Modifier, min: Number, max: Number): Modifier =
        modifier.heightIn(Dp(lowered.dp(min)), Dp(lowered.dp(max)))
    @JvmStatic fun q(): Modifier = Modifier.wrapContentWidth()
    @JvmStatic fun o(modifier: Modifier): Modifier = modifier.wrapContentHeight()
}
