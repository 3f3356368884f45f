/*
 * Drives the all-servers fade overlay: on each animation frame, the animator's current Float value
 * is copied into fadeView's alpha.
 */
package app.handlers

import android.animation.ValueAnimator
import ru.nortebex.app.activities.ActivityAllServers

class AllServersAlphaListener(val activity: ActivityAllServers) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.fadeView.alpha = animation.animatedValue as Float
    }
}
