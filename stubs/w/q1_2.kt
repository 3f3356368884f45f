// Stand-in for an R8-shortened name: w.q1_2 is an R8-merged holder of androidx.compose.runtime.SnapshotStateKt functions.
@file:Suppress("UNCHECKED_CAST")

package w

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

object q1_2 {
    /** derivedStateOf */
    @JvmStatic fun <T> k(calculation: () -> T): State<T> = derivedStateOf(calculation)

    /** mutableStateOf(value, policy) */
    @JvmStatic fun <T> y(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
}
