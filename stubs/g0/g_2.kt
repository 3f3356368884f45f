// Stand-in for an R8-shortened name: g0.g_2 is androidx.compose.foundation.shape.RoundedCornerShapeKt.
package g0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object g_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    /** RoundedCornerShape(size: Dp); one caller writes the Dp as an Int. */
    @JvmStatic fun a(size: Number): RoundedCornerShape = RoundedCornerShape(Dp(lowered.dp(size)))
}
