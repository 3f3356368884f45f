package state

import androidx.lifecycle.MutableLiveData
import app.device.AppState
import app.device.DevicesHolder
import app.model.ActiveDeviceInfo
import app.model.UserSubscriptionInfo

/**
 * The account's subscription and device figures as the Profile tab reads and sets them: how many
 * devices the account uses (the last Devices/GetDevices answer), how many its subscription allows,
 * and whether a subscription is current.
 */
object SubscriptionState {
    val devicesCount = MutableLiveData(0)

    /** The subscription's device count (lastSubscription's deviceCount); 0 until one is known. */
    val devicesLimit = MutableLiveData(0)

    /** The limit as known before the devices load answers. */
    val maxDevices: Int
        get() = devicesLimit.value ?: 0

    @Volatile
    var isSubscribed: Boolean = false
        private set

    fun updateSubscribed(subscribed: Boolean) {
        isSubscribed = subscribed
    }

    /** The subscription the subscription load made current (AppState.config). */
    val lastSubscription: UserSubscriptionInfo?
        get() = AppState.config

    /** Takes a devices answer: the list goes to DevicesHolder, its size and the limit here. */
    fun updateDevices(devices: List<ActiveDeviceInfo>?) {
        val list = devices ?: emptyList()
        DevicesHolder.update(list)
        devicesCount.postValue(list.size)
        devicesLimit.postValue(lastSubscription?.deviceCount ?: 0)
    }
}
