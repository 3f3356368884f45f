/*
 * Confirm action for one device row: on confirmation it runs ExitFromDeviceJob for that device and
 * its list position on the activity's lifecycle scope, on Dispatchers.IO.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import app.model.ActiveDeviceInfo
import app.callbacks.ConfirmAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityDevices

class DeviceClickRunnable(val activity: ActivityDevices, val device: ActiveDeviceInfo, val position: Int) : ConfirmAction {
    override fun onConfirm() {
        activity.lifecycleScope.launch(Dispatchers.IO) {  ExitFromDeviceJob(activity, device, position).run() }
    }
}
