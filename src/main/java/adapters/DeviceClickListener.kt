package adapters

import android.view.View
import app.model.ActiveDeviceInfo

/**
 * Passes the click to the adapter's onItemAction, with the device and the position captured when
 * this listener was built.
 */
class DeviceClickListener(private val adapter: DevicesAdapter, private val device: ActiveDeviceInfo, private val position: Int) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        adapter.onItemAction.invoke(device, position)
    }
}
