// Stand-in for an R8-shortened name: j1.m0_2 is androidx.compose.ui.graphics.ColorKt.
package j1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object m0_2 {
    /** Color(argb) */
    @JvmStatic fun c(argb: Long): Color = Color(argb)

    /** toArgb() */
    @JvmStatic fun h(color: Any?): Int = Color(lowered.color(color).toULong()).toArgb()
}
