// Stand-in for an R8-shortened name: m0.d_2 is an androidx.compose.material.icons.outlined getter (a = Icons.Outlined.ErrorOutline; the icon is a guess).
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmStatic fun a(): ImageVector = Icons.Outlined.ErrorOutline
}
