// Stand-in for an R8-shortened name: o0.n3_2 is androidx.compose.material3.ProgressIndicatorKt (a = lowered CircularProgressIndicator).
package o0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object n3_2 {
    @JvmStatic
    fun a(modifier: Modifier?, color: Any?, strokeWidth: Number, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
        lowered.jvm(
            "androidx.compose.material3.ProgressIndicatorKt", "CircularProgressIndicator-LxG7B9w", Modifier::class.java,
            modifier, lowered.color(color), lowered.dp(strokeWidth), lowered.color(trackColor), strokeCap, composer, changed, default,
        )
    }
}
