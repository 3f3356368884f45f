// Stand-in for an R8-shortened name: l2.z_2 is androidx.compose.ui.text.font.FontWeight.
package l2

import androidx.compose.ui.text.font.FontWeight

typealias z_2 = FontWeight

val FontWeight.Companion.e: FontWeight get() = Normal
val FontWeight.a: Int get() = weight
