// Stand-in for an R8-shortened name: b0.g1_2 is androidx.compose.foundation.layout.RowKt (a = lowered rowMeasurePolicy).
package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object g1_2 {
    /**
     * Passes changed flags 0, unlike the library's caller-supplied ones.
     */
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        lowered.jvm("androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy", Arrangement.Horizontal::class.java,
            arrangement, alignment, composer, 0) as MeasurePolicy
}
