// Stand-ins for R8-shortened member names that app/auth/AuthEmailCode.kt reaches through its
// `import z1.*`: FocusRequester.a is androidx.compose.ui.focus.FocusRequester.requestFocus, and
// NavController.k is androidx.navigation.NavController.popBackStack.
package z1

import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController

fun FocusRequester.a() = requestFocus()

fun NavController.k(): Boolean = popBackStack()
