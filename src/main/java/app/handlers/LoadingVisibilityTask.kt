/*
 * Shows or hides the paywall's loading container. It uses GONE, so the container takes no layout
 * space while hidden.
 */
package app.handlers

import android.view.View
import ru.nortebex.app.activities.ActivityPaywall

class LoadingVisibilityTask(
    private val activity: ActivityPaywall,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        activity.binding.loadingContainer
            .visibility = if (visible) View.VISIBLE else View.GONE
    }
}
