// Stand-in for an R8-shortened name: o0.w2_2 is androidx.compose.material3.NavigationBarKt (a = lowered NavigationBar).
package o0

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object w2_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, containerColor: Any?, contentColor: Any?, tonalElevation: Number, windowInsets: WindowInsets?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.material3.NavigationBarKt", "NavigationBar-HsRjFd4", Modifier::class.java,
            modifier, lowered.color(containerColor), lowered.color(contentColor), lowered.dp(tonalElevation), windowInsets,
            content, composer, changed, default,
        )
    }
}
