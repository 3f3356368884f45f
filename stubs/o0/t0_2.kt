// Stand-in for an R8-shortened name: o0.t0_2 is androidx.compose.material3.CardKt (b = lowered ElevatedCard).
package o0

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object t0_2 {
    @JvmStatic
    fun b(modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, content: Any, composer: Composer, changed: Int, default: Int) {
        lowered.jvm(
            "androidx.compose.material3.CardKt", "ElevatedCard", Modifier::class.java,
            modifier, shape, colors, elevation, content, composer, changed, default,
        )
    }
}
