// Stand-in for an R8-shortened name: o0.a4_2 is androidx.compose.material3.SheetState.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package o0

typealias a4_2 = androidx.compose.material3.SheetState
