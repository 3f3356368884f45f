// Stand-in for an R8-shortened name: b0.x1_2 is androidx.compose.foundation.layout.WindowInsetsPadding_androidKt (g = imePadding).
package b0

import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier

object x1_2 {
    @JvmStatic
    fun g(modifier: Modifier): Modifier = modifier.imePadding()
}
