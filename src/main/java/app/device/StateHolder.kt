package app.device

import androidx.lifecycle.MutableLiveData
import app.vpn.ConfigInfo
import app.vpn.SafeInfoLiveData

object StateHolder {
    @JvmField
    val visible = MutableLiveData(false)

    /**
     * repository and info start from separate ConfigInfo instances equal to emptyInfo. Assigning
     * info does not update repository.
     */
    @JvmField
    val repository = SafeInfoLiveData(
        ConfigInfo(
            "", "", "", "", "", false, "", "",
            false, -500, false, 1, -1L
        )
    )

    /**
     * This stays -1L until something assigns it.
     */
    @JvmField
    var lastUpdate: Long = -1L

    @JvmField
    var info: ConfigInfo = ConfigInfo(
        "", "", "", "", "", false, "", "",
        false, -500, false, 1, -1L
    )

    @JvmField
    val loading = MutableLiveData(false)

    @JvmField
    val failed = MutableLiveData(false)

    /** The selected config, under the names the connect code reads and saves it by. */
    @JvmStatic
    val instance: SafeInfoLiveData
        get() = repository
}

/** LiveData as the check loops write it from a flow: the value is posted to the main thread. */
fun <T> MutableLiveData<T>.emit(value: T) = postValue(value)
