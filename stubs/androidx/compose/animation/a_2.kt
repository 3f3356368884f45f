// Stand-in for an R8-shortened name: androidx.compose.animation.a_2 is AnimatedVisibilityKt (b = lowered ColumnScope.AnimatedVisibility).
package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun b(
        scope: ColumnScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?,
        label: String?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.animation.AnimatedVisibilityKt", "AnimatedVisibility",
            listOf(ColumnScope::class.java, Boolean::class.javaPrimitiveType!!),
            scope, visible, modifier, enter, exit, label, content, composer, changed, default,
        )
    }
}
