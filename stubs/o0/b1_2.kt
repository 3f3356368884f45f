// Stand-in for an R8-shortened name: o0.b1_2 is androidx.compose.material3.DividerKt (a = lowered HorizontalDivider).
package o0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object b1_2 {
    @JvmStatic
    fun a(modifier: Modifier?, thickness: Number, color: Any?, composer: Composer, changed: Int, default: Int) {
        lowered.jvm(
            "androidx.compose.material3.DividerKt", "HorizontalDivider-9IZ8Weo", Modifier::class.java,
            modifier, lowered.dp(thickness), lowered.color(color), composer, changed, default,
        )
    }
}
