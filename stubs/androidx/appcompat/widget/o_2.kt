// Stand-in for an R8-shortened name: androidx.appcompat.widget.o_2 is an R8-merged class of static helpers (ViewBindings and small collection/format helpers).
package androidx.appcompat.widget

import android.view.View
import androidx.viewbinding.ViewBindings

object o_2 {
    /** ViewBindings.findChildViewById */
    @JvmStatic
    fun j(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

    /** A number as at least two digits, zero-padded. */
    @JvmStatic
    fun I(value: Long): String = value.toString().padStart(2, '0')

    /** setOf */
    @JvmStatic
    fun <T> u(vararg elements: T): Set<T> = setOf(*elements)

    /** listOf */
    @JvmStatic
    fun <T> t(element: T): List<T> = listOf(element)

    /** isNotEmpty */
    @JvmStatic
    fun q(collection: Collection<*>): Boolean = collection.isNotEmpty()
}
