// Stand-in for an R8-shortened name: o0.h4_2 is androidx.compose.material3.SurfaceKt (a = lowered Surface).
package o0

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object h4_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Number, shadowElevation: Number,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        // A colour neither Color nor Long gives 0; the library takes only Color.
        lowered.jvm(
            "androidx.compose.material3.SurfaceKt", "Surface-T9BRK9s", Modifier::class.java,
            modifier, shape, lowered.color(color), lowered.color(contentColor), lowered.dp(tonalElevation),
            lowered.dp(shadowElevation), border, content, composer, changed, default,
        )
    }
}
