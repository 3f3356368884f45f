// Stand-in for an R8-shortened name: m2.k0_2 is androidx.compose.ui.text.TextLayoutResult.
package m2

typealias k0_2 = androidx.compose.ui.text.TextLayoutResult
