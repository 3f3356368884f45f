// Stand-in for an R8-shortened name: j1.i_2 is androidx.compose.ui.graphics.AndroidBlendMode_androidKt (b = toPorterDuffMode).
package j1

import android.graphics.PorterDuff

object i_2 {
    @JvmStatic fun b(blendMode: Int): PorterDuff.Mode =
        lowered.jvm("androidx.compose.ui.graphics.AndroidBlendMode_androidKt", "toPorterDuffMode-s9anfk8",
            Int::class.javaPrimitiveType!!, blendMode) as PorterDuff.Mode
}
