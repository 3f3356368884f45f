package app.device

import androidx.lifecycle.MutableLiveData
import app.model.ActiveDeviceInfo
import app.vpn.SafeListLiveData

object RetrySettings {
    @JvmField
    var retryCount: Int = 3

    /**
     * This is in milliseconds, so 5000L is 5 seconds.
     */
    @JvmField
    var retryDelayMs: Long = 5000L

    /** retryDelayMs under the name the check loops read. */
    val RETRY_DELAY_MS: Long
        get() = retryDelayMs

    /** How many last used servers the Connection tab lists at most. */
    @JvmField
    var lastUsedLimit: Int = 3

    @JvmField
    val holder = SafeListLiveData<ActiveDeviceInfo?>(null)

    @JvmField
    val primarySlot = MutableLiveData(-1)

    @JvmField
    val secondarySlot = MutableLiveData(-1)
}
