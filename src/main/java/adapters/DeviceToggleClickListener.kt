package adapters

import android.view.View
import app.ui.binding.DeviceBinding
import app.model.NotificationData

/**
 * Works like DeviceActionClickListener but passes true, so onItemAction can tell which listener
 * fired.
 */
class DeviceToggleClickListener(private val owner: DeviceListAdapter, private val binding: DeviceBinding, private val item: NotificationData) :
    View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        owner.onItemClick(binding, item, true)
    }
}
