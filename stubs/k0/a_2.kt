// Stand-in for an R8-shortened name: k0.a_2 is a material-icons getter (a = Icons.AutoMirrored.Filled.ArrowBack; which icon R8 kept is a guess).
package k0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic fun a(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
