package app.handlers

import android.view.View
import app.ui.binding.PaywallBinding
import ru.nortebex.app.activities.ActivityPaywall

class LoadingVisibilityTask(
    private val activity: ActivityPaywall,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        activity.getBinding<PaywallBinding>().loadingContainer
            .visibility = if (visible) View.VISIBLE else View.GONE
    }
}
