// Stand-in for an R8-shortened name: d1.f_2 is androidx.compose.ui.Modifier; a_2.b is its Companion.
package d1

import androidx.compose.ui.Modifier

object f_2 {
    object a_2 {
        @JvmField
        val b: Modifier = Modifier
    }
}

/** `m` is Modifier.then. */
fun Modifier.m(other: Modifier): Modifier = then(other)
