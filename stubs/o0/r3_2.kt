// Stand-in for an R8-shortened name: o0.r3_2 is androidx.compose.material3.Shapes (d = large).
package o0

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

typealias r3_2 = Shapes

val Shapes.d: CornerBasedShape get() = large
