// Stand-in for an R8-shortened name: q0.t2_2 is androidx.compose.runtime.SkippableUpdater.
package q0

typealias t2_2<T> = androidx.compose.runtime.SkippableUpdater<T>
