/*
 * Starts account deletion from the profile screen. It logs the click, resets VPN state, closes the
 * dialog and shows a loading state on the UI thread, then launches ExitAllDevicesFlow.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionCallback
import app.utils2.MetricsReporter
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.activities.dialogHelper
import ru.nortebex.app.activities.ActivityProfileInfo.ExitAllDevicesFlow

// Callback for account deletion
internal class AccountDeleteCallback(private val activity: ActivityProfileInfo) : ActionCallback {
    override fun onAction() {
        MetricsReporter.reportClickEvent("Инициация подтверждения удаления аккаунта")
        activity.resetVpnState()
        activity.dialogHelper().dismiss()
        activity.runOnUiThread(ProfileLoadingRunnable(activity, true))
        // The flow runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch { ExitAllDevicesFlow(activity).run() }
    }
}
