// Stand-in for an R8-shortened name: r2.h_2 is androidx.compose.ui.text.style.TextAlign (h_2(v) = box-impl).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package r2

import androidx.compose.ui.text.style.TextAlign

fun h_2(value: Int): TextAlign = TextAlign(value)
