// Stand-in for an R8-shortened name: l2.a0_2 is androidx.compose.ui.text.font.GenericFontFamily (c = name).
package l2

import androidx.compose.ui.text.font.GenericFontFamily

typealias a0_2 = GenericFontFamily

val GenericFontFamily.c: String get() = name
