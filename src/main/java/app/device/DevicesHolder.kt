package app.device

import androidx.lifecycle.MutableLiveData
import app.model.ActiveDeviceInfo

/** The account's active devices as last loaded from the API (Devices/GetActiveDevicesList). */
object DevicesHolder {
    val devices = MutableLiveData<List<ActiveDeviceInfo>>(emptyList())

    /** Posts [list], so it may be called from any thread. */
    @JvmStatic
    fun update(list: List<ActiveDeviceInfo>) = devices.postValue(list)
}
