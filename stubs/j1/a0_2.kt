// Stand-in for an R8-shortened name: j1.a0_2 is androidx.compose.ui.graphics.BlendModeColorFilterHelper (private; API 29+).
package j1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object a0_2 {
    object a {
        /**
         * A colour neither Color nor Long gives 0; library takes only Color.
         */
        @JvmStatic
        fun a(color: Any?, blendMode: Int): android.graphics.BlendModeColorFilter = android.graphics.BlendModeColorFilter(
            Color(lowered.color(color).toULong()).toArgb(),
            lowered.jvm("androidx.compose.ui.graphics.AndroidBlendMode_androidKt", "toAndroidBlendMode-s9anfk8",
                Int::class.javaPrimitiveType!!, blendMode) as android.graphics.BlendMode
        )
    }
}
