/*
 * List of active devices; row clicks report the device and its position through onItemAction.
 */
package adapters

import app.base.BindingListAdapter
import app.ui.binding.DeviceItemBinding
import app.model.ActiveDeviceInfo

class DevicesAdapter(val onItemAction: (ActiveDeviceInfo, Int) -> Unit) : BindingListAdapter<ActiveDeviceInfo, DeviceItemBinding>(0)
