// Stand-in for an R8-shortened name: b0.d_2 is androidx.compose.foundation.layout.Arrangement.
package b0

import androidx.compose.foundation.layout.Arrangement

object d_2 {
    /** Start */
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    /** Top */
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
}
