package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.composed

/**
 * The lowered form of AnimatedCircleClear that the cleaner's header calls: modifier, percents, then
 * the composer, the changed and default flags (bit 0: default modifier, bit 1: default percents).
 */
object ClearStatus {
    @JvmStatic
    fun show(modifier: Modifier?, percents: Int, composer: Composer, changed: Int, default: Int) {
        val circleModifier = if (default and 1 != 0 || modifier == null) Modifier else modifier
        val value = if (default and 2 != 0) 0 else percents
        composed(composer) { AnimatedCircleClear(circleModifier, value) }
    }
}
