package app.handlers

import androidx.core.view.isVisible
import ru.nortebex.app.activities.ActivityDevices

/** Shows ([show]) or hides the devices screen's loading overlay; posted to the UI thread. */
class DevicesLoadingVisibilityTask(private val activity: ActivityDevices, private val show: Boolean) : Runnable {
    override fun run() {
        activity.binding.loadingContainer.isVisible = show
    }
}
