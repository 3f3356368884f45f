// Stand-in for an R8-shortened name: q0.i1_2 is androidx.compose.runtime.MutableIntState.
package q0

import androidx.compose.runtime.MutableIntState

typealias i1_2 = MutableIntState

fun MutableIntState.c(): Int = intValue
fun MutableIntState.j(v: Int) {
    intValue = v
}
