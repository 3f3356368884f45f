/*
 * Applies the result of a device-removal request to the devices screen. It always hides the
 * loading container first. On success it removes the device from a copy of the list, then updates
 * the header and pen visibility, the adapter and the stored list, and refreshes the count. On
 * failure it shows an error toast.
 */
package app.handlers

import android.view.View
import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import app.ui.binding.DevicesBinding
import app.extensions.showToastResId
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityDevices

class DeviceRemovalTask(
    private val activity: ActivityDevices,
    private val result: BaseApiResponse<*>,
    private val device: ActiveDeviceInfo,
    private val position: Int
) : Runnable {
    override fun run() {
        activity.binding.loadingContainer.visibility = View.GONE
        if (result.isSuccess()) {
            // A new list is built so that the adapter and activity.devices get the same updated
            // copy. remove drops only the first equal element, and does nothing if the device is
            // absent.
            val updated = activity.devices.toMutableList().apply {
                remove(device)
            }
            activity.binding.materialTextView15.visibility =
                if (updated.isNotEmpty()) View.VISIBLE else View.GONE
            activity.penView?.visibility =
                if (updated.isNotEmpty()) View.VISIBLE else View.GONE
            activity.adapter!!.items = updated
            // items is replaced before this call so the adapter's size already matches. The
            // position must still be the device's old index.
            activity.adapter!!.notifyItemRemoved(position)
            activity.devices = updated
            ActivityDevices.updateDeviceCount(activity)
        } else {
            activity.showToastResId(R.string.error_while_exit_from_device)
        }
    }
}
