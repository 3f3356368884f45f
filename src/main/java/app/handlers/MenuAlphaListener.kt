/*
 * Mirrors each frame of a `ValueAnimator` onto the all-servers menu layout's alpha.
 */
package app.handlers

import android.animation.ValueAnimator
import ru.nortebex.app.activities.ActivityAllServers

class MenuAlphaListener(
    val activity: ActivityAllServers
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val alphaValue = animation.animatedValue as Float
        activity.binding.menuLayout.alpha = alphaValue
    }
}
