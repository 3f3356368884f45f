// Stand-in for an R8-shortened name: j1.k0_2 is androidx.compose.ui.graphics.Color; its Companion colours as extensions.
package j1

import androidx.compose.ui.graphics.Color

typealias k0_2 = Color

/** Color.box-impl: the value is already a Color. */
fun k0_2(color: Color): Color = color

val Color.Companion.b_4: Color get() = Black
val Color.Companion.c: Color get() = Gray
val Color.Companion.e: Color get() = White
val Color.Companion.h: Color get() = Transparent
val Color.Companion.i: Color get() = Unspecified
