// Stand-in for an R8-shortened name: w.f0_2 is androidx.compose.animation.EnterExitTransitionKt ($default bridges).
package w

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

object f0_2 {
    private const val K = "androidx.compose.animation.EnterExitTransitionKt"

    /** expandVertically(animationSpec) */
    @JvmStatic fun c(animationSpec: FiniteAnimationSpec<IntSize>, mask: Int): EnterTransition =
        lowered.jvm(K, "expandVertically\$default", FiniteAnimationSpec::class.java, animationSpec, null, false, null, mask, null) as EnterTransition

    /** shrinkVertically(animationSpec) */
    @JvmStatic fun h(animationSpec: FiniteAnimationSpec<IntSize>, mask: Int): ExitTransition =
        lowered.jvm(K, "shrinkVertically\$default", FiniteAnimationSpec::class.java, animationSpec, null, false, null, mask, null) as ExitTransition
}
