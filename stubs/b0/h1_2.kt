// Stand-in for an R8-shortened name: b0.h1_2 is androidx.compose.foundation.layout.RowScope.
package b0

typealias h1_2 = androidx.compose.foundation.layout.RowScope
