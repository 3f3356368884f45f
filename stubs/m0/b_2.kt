// Stand-in for an R8-shortened name: m0.b_2 is an androidx.compose.material.icons.outlined getter (a = Icons.Outlined.Cancel; the icon is a guess).
package m0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmStatic fun a(): ImageVector = Icons.Outlined.Cancel
}
