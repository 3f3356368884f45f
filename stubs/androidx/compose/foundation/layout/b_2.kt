// Stand-in for an R8-shortened name: androidx.compose.foundation.layout.b_2 is WindowInsetsPadding_androidKt (a = statusBarsPadding).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun a(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}
