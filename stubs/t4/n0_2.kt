// Stand-in for an R8-shortened name: t4.n0_2 is androidx.navigation.Navigation (a = findNavController(view)).
package t4

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

object n0_2 {
    @JvmStatic fun a(view: View): NavController = Navigation.findNavController(view)
}
