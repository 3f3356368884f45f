// Stand-in for an R8-shortened name: coil.a_2 is coil.Coil.
package coil

import android.content.Context

object a_2 {
    /** imageLoader */
    @JvmStatic
    fun a(context: Context): m6.g_2 = m6.g_2(Coil.imageLoader(context))
}
