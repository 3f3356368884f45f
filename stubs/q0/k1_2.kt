// Stand-in for an R8-shortened name: q0.k1_2 is androidx.compose.runtime.MutableState.
package q0

import androidx.compose.runtime.MutableState

typealias k1_2<T> = MutableState<T>

fun <T> MutableState<T>.setValue(v: T) {
    value = v
}
