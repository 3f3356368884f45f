// Stand-in for an R8-shortened name: t4.n0_2 is androidx.navigation.Navigation.
package t4

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

object n0_2 {
    /** findNavController */
    @JvmStatic
    fun a(view: View): NavController = Navigation.findNavController(view)
}
