// Stand-in for an R8-shortened name: o0.z4_2 is a material3 Dp holder; b is TextFieldDefaults.MinHeight.
package o0

import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.unit.Dp

object z4_2 {
    val b: Dp = TextFieldDefaults.MinHeight
}
