// Stand-in for an R8-shortened name: k0.c_2 is a material-icons getter (a = Icons.AutoMirrored.Filled.KeyboardArrowRight; which icon R8 kept is a guess).
package k0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic fun a(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
