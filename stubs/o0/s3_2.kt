// Stand-in for an R8-shortened name: o0.s3_2 is androidx.compose.material3.ShapesKt (a_5 = LocalShapes).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o0

import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

object s3_2 {
    @JvmField val a_5: ProvidableCompositionLocal<Shapes> = LocalShapes
}
