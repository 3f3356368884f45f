// Stand-in for an R8-shortened name: b1.u_2 is androidx.compose.runtime.snapshots.SnapshotStateList.
package b1

typealias u_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
