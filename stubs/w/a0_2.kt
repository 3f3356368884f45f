// Stand-in for an R8-shortened name: w.a0_2 is androidx.compose.animation.CrossfadeKt (a = lowered Crossfade).
package w

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a0_2 {
    @JvmStatic
    fun a(
        targetState: Any?, modifier: Modifier?, animationSpec: FiniteAnimationSpec<Float>?, label: String?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.animation.CrossfadeKt", "Crossfade", listOf(Any::class.java, Modifier::class.java,
                FiniteAnimationSpec::class.java, String::class.java),
            targetState, modifier, animationSpec, label, content, composer, changed, default,
        )
    }
}
