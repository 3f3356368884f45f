// Stand-in for an R8-shortened name: q0.q3_2 is androidx.compose.runtime.StructuralEqualityPolicy (private; a = the policy).
package q0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object q3_2 {
    @JvmField
    val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
