/*
 * Hides the device warning when no last device id is stored; otherwise its visibility is left
 * unchanged.
 */
package app.handlers

import android.view.View
import app.ui.binding.DevicesBinding
import ru.nortebex.app.activities.ActivityDevices

suspend fun DevicesUiUpdater(activity: ActivityDevices) {
    val settings = activity.readSettings()
    if (settings.lastDeviceId.isBlank()) {
        (activity.binding as DevicesBinding).deviceWarning.visibility = View.GONE
    }
}
