// Stand-in for an R8-shortened name: b0.o_2 is androidx.compose.foundation.layout.ColumnKt (a = lowered columnMeasurePolicy).
package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object o_2 {
    /**
     * Passes changed flags 0, unlike the library's caller-supplied ones.
     */
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        lowered.jvm("androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy", Arrangement.Vertical::class.java,
            arrangement, alignment, composer, 0) as MeasurePolicy
}
