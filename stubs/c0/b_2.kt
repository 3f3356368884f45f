// Stand-in for an R8-shortened name: c0.b_2 is androidx.compose.foundation.lazy.LazyItemScope.
package c0

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
