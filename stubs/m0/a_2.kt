// Stand-in for an R8-shortened name: m0.a_2 is an androidx.compose.material.icons.outlined getter (a = Icons.Outlined.AccountCircle; the icon is a guess).
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic fun a(): ImageVector = Icons.Outlined.AccountCircle
}
