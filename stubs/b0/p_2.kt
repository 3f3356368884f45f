// Stand-in for an R8-shortened name: b0.p_2 is androidx.compose.foundation.layout.ColumnScope.
package b0

typealias p_2 = androidx.compose.foundation.layout.ColumnScope
