// Stand-in for an R8-shortened name: w1.u_2 is androidx.compose.ui.layout.LayoutKt (a = modifierMaterializerOf).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package w1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

object u_2 {
    @JvmStatic
    fun a(modifier: Modifier): (SkippableUpdater<Any>, Composer, Int) -> Unit = erased(materializerOf(modifier))

    // A ComposableLambda is a Function3, but an `as` to a function type also checks a lambda's arity.
    private fun <T> erased(value: Any): T = value as T
}
