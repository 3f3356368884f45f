package app.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The JVM form of components.BaseComponentAnimation that the decompiled subscription items call:
 * visible, two parameters they always leave to their defaults, the lowered content, then the
 * composer and the flags.
 */
@Suppress("UNCHECKED_CAST")
fun BaseComponentAnimation(
    visible: Boolean,
    second: Any?,
    third: Any?,
    content: Function3<AnimatedVisibilityScope, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val block: @Composable () -> Unit = {
        components.BaseComponentAnimation(visible) { content(this, currentComposer, 0) }
    }
    (block as (Composer, Int) -> Unit)(composer, 0)
}
