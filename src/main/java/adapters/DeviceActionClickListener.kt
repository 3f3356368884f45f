package adapters

import android.view.View
import app.ui.binding.DeviceBinding
import app.model.NotificationData

/**
 * Calls onItemAction with false as the flag. DeviceToggleClickListener passes true for the same
 * binding and item.
 */
class DeviceActionClickListener(private val owner: DeviceListAdapter, private val binding: DeviceBinding, private val item: NotificationData) :
    View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        owner.onItemClick(binding, item, false)
    }
}
