// Stand-in for an R8-shortened name: androidx.appcompat.widget.o_2 is an R8-merged holder; j is ViewBindings.findChildViewById, b is lowered Spacer.
package androidx.appcompat.widget

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBindings

object o_2 {
    @JvmStatic fun j(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /** Spacer(modifier); R8 dropped its $changed (0). */
    @JvmStatic fun b(modifier: Modifier, composer: Composer) {
        lowered.jvm("androidx.compose.foundation.layout.SpacerKt", "Spacer", Modifier::class.java, modifier, composer, 0)
    }
}
