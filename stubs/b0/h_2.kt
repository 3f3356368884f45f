// Stand-in for an R8-shortened name: b0.h_2 is androidx.compose.foundation.layout.BoxKt (c = lowered rememberBoxMeasurePolicy).
package b0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object h_2 {
    @JvmStatic
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        lowered.jvm("androidx.compose.foundation.layout.BoxKt", "rememberBoxMeasurePolicy", Alignment::class.java,
            alignment, propagateMinConstraints, composer, 0) as MeasurePolicy
}
