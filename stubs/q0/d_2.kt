// Stand-in for an R8-shortened name: q0.d_2 is androidx.compose.runtime.Applier.
package q0

typealias d_2<N> = androidx.compose.runtime.Applier<N>
