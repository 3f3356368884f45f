// Stand-in for an R8-shortened name: j1.c0_2 is androidx.compose.ui.graphics.Brush; a_2 its Companion.
package j1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

typealias c0_2 = Brush

val Brush.Companion.a_2: BrushCompanion get() = BrushCompanion

object BrushCompanion {
    /** The linearGradient(colorStops) $default bridge; R8 dropped end and tileMode. */
    fun a(colorStops: Array<out Pair<Float, Color>>, start: Long, mask: Int): Brush =
        lowered.jvm("androidx.compose.ui.graphics.Brush\$Companion", "linearGradient-mHitzGk\$default",
            listOf(Brush.Companion::class.java, emptyArray<Pair<Any?, Any?>>().javaClass),
            Brush.Companion, colorStops, start, 0L, 0, mask, null) as Brush
}
