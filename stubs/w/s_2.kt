// Stand-in for an R8-shortened name: w.s_2 is androidx.compose.animation.AnimatedVisibilityScope.
package w

typealias s_2 = androidx.compose.animation.AnimatedVisibilityScope
