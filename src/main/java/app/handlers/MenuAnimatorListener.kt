/*
 * Prepares the all-servers menu when its animation starts by showing the menu and the clickable
 * layout. Cancel, end and repeat events do nothing.
 */
package app.handlers

import android.animation.Animator
import android.view.View
import ru.nortebex.app.activities.ActivityAllServers

class MenuAnimatorListener(
    val activity: ActivityAllServers
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        activity.binding.menuLayout.visibility = View.VISIBLE
        // Alpha is set to 0, so the newly visible menu starts transparent rather than briefly at
        // full opacity.
        activity.binding.menuLayout.alpha = 0f
        activity.binding.clickableLayout.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
