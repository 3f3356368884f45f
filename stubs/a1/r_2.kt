// Stand-in for an R8-shortened name: a1.r_2 is androidx.compose.runtime.saveable.SaverScope.
package a1

typealias r_2 = androidx.compose.runtime.saveable.SaverScope
