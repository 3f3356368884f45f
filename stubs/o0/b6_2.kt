// Stand-in for an R8-shortened name: o0.b6_2 is androidx.compose.material3.Typography; its styles by field letter.
package o0

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias b6_2 = Typography

val Typography.e: TextStyle get() = headlineMedium
val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
