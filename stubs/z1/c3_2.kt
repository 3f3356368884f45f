// Stand-in for an R8-shortened name: z1.c3_2 is androidx.compose.ui.platform.SoftwareKeyboardController (a = show, b = hide).
package z1

import androidx.compose.ui.platform.SoftwareKeyboardController

typealias c3_2 = SoftwareKeyboardController

fun SoftwareKeyboardController.b() = hide()

fun SoftwareKeyboardController.a() = show()
