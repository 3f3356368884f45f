// Stand-in for an R8-shortened name: o0.a_2 is androidx.compose.material3.AlertDialogDefaults (a = TonalElevation).
package o0

import androidx.compose.material3.AlertDialogDefaults

object a_2 {
    @JvmField val a: Float = AlertDialogDefaults.TonalElevation.value
}
