package app.vpn

import androidx.lifecycle.LifecycleOwner
import lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Never hands out null: a placeholder ConfigInfo takes its place.
class SafeInfoLiveData(value: ConfigInfo?) : MutableLiveData<ConfigInfo>(value) {
    /**
     * Null is replaced with a placeholder before it reaches the superclass, so readers always get
     * a ConfigInfo.
     */
    fun setSafeValue(value: ConfigInfo?) = super.i(value ?: NIL_VALUE)

    override fun i(value: ConfigInfo?) {
        setSafeValue(value)
    }

    override fun k(value: ConfigInfo?) {
        super.k(value ?: NIL_VALUE)
    }

    /**
     * Also covers a null passed to the constructor, which is stored without going through i.
     */
    override fun getValue(): ConfigInfo = super.getValue() ?: NIL_VALUE

    /** The held ConfigInfo, under the names the connect code reads it by. */
    fun getInfo(): ConfigInfo = value

    fun current(): ConfigInfo = value

    /** Posts a new ConfigInfo; callers run on IO, where setValue would throw. */
    fun update(info: ConfigInfo?) = k(info)

    fun loadConfig(): ConfigInfo = value

    fun saveConfig(info: ConfigInfo?) = update(info)

    fun selectConfig(info: ConfigInfo?) = update(info)

    override fun observe(owner: LifecycleOwner, observer: Observer<in ConfigInfo>) {
        // Wraps the observer so a null delivered by the superclass arrives as the placeholder.
        super.observe(owner) { value -> observer.onChanged(value ?: NIL_VALUE) }
    }

    companion object {
        // A fresh placeholder on every access
        private val NIL_VALUE: ConfigInfo
            get() = ConfigInfo(
                configData = "",
                nameRu = "",
                nameEn = "",
                userId = "",
                userToken = "",
                adBlockFlag = false,
                code = "",
                serverIp = "",
                isTcp = false,
                dbItemId = -500,
                isFast = false,
                vpnType = 1
            )
    }
}
