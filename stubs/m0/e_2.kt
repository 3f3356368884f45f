// Stand-in for an R8-shortened name: m0.e_2 is androidx.compose.material.icons.outlined.InfoKt (a = its cached Icons.Outlined.Info).
package m0

import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    @JvmField var a: ImageVector? = null
}
