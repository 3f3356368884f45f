// Stand-in for an R8-shortened name: androidx.compose.foundation.c_2 is BackgroundKt.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

object c_2 {
    private const val K = "androidx.compose.foundation.BackgroundKt"

    @JvmStatic fun b(modifier: Modifier, color: Any?, shape: Shape): Modifier =
        lowered.jvm(K, "background-bw27NRU", Modifier::class.java, modifier, lowered.color(color), shape) as Modifier

    @JvmStatic fun a(modifier: Modifier, brush: Brush, shape: Shape, mask: Int): Modifier =
        lowered.jvm(K, "background\$default", Modifier::class.java, modifier, brush, shape, 0f, mask, null) as Modifier
}
