// Stand-in for an R8-shortened name: q0.n3_2 is androidx.compose.runtime.State.
package q0

typealias n3_2<T> = androidx.compose.runtime.State<T>
