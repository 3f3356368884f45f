/*
 * Loads Firebase Remote Config and reacts to live config updates. loadData applies settings once,
 * runs FetchDataCoroutine and then registers ConfigListener. clearListener, also called from
 * onCleared, removes that registration and resets configSettings, so loadData can run again. The
 * listener launches remoteConfigUpdateJob only when one of three named keys changes.
 */
package ru.nortebex.app.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.coroutines.BaseViewModel
import app.models.coroutines.FetchDataCoroutine
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.firebase.remoteconfig.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import domain.ConfigSource
import providers.ConfigStore

class RemoteConfigModel constructor(
    val preferences: ConfigStore,
    val storage: ConfigSource
) : BaseViewModel() {
    private val listener: ConfigListener = ConfigListener()
    private var listenerRegistration: ConfigUpdateListenerRegistration? = null
    private var configSettings: FirebaseRemoteConfigSettings? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Starts at 3 and is also exposed as serversLimit, so both names refer to the same LiveData.
     */
    val retryCount = MutableLiveData<Int>(3)
    val loading2 = MutableLiveData<Boolean>(false)
    val ready = MutableLiveData<Boolean>(true)

    init {
        try {
            // If getInstance throws, the error is logged and remoteConfig stays null, so the later
            // ?. calls skip Firebase work.
            remoteConfig = FirebaseRemoteConfig.getInstance()
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }


    override fun onCleared() {
        clearListener()
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO){
            // The check and set of configSettings happen under the model's lock. When loadData
            // calls overlap, only one gets past this point until clearListener resets
            // configSettings.
            synchronized(this@RemoteConfigModel) {
                configSettings?.let {
                    return@launch
                } ?: run{
                    configSettings = remoteConfigSettings { a(3600L) }
                }
            }
            // The settings task is started but not awaited before the fetch.
            remoteConfig?.setConfigSettingsAsync(configSettings!!)
            withContext(Dispatchers.IO) { FetchDataCoroutine(this@RemoteConfigModel)() }
            // The listener is registered only after the fetch coroutine returns.
            listenerRegistration = remoteConfig?.addOnConfigUpdateListener(listener)
        }
    }

    fun clearListener() {
        try {
            listenerRegistration?.remove()
            listenerRegistration = null
            // Clearing configSettings lets loadData run again.
            configSettings = null
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }


    inner class ConfigListener : ConfigUpdateListener {
        override fun onError(error: FirebaseRemoteConfigException) {
            ErrorLogger.log(error, true)
        }

        override fun onUpdate(configUpdate: ConfigUpdate) {
            val keys = configUpdate.updatedKeys
            // Updates that touch only other keys are ignored.
            if (keys.contains("common_config")
                || keys.contains("api_config")
                || keys.contains("yookassa_config")
            ) {
                viewModelScope.launch(Dispatchers.IO) { remoteConfigUpdateJob(this@RemoteConfigModel) }
            }
        }
    }

    /** The count of recommended servers (retryCount) under the name PageServers reads. */
    val serversLimit: MutableLiveData<Int>
        get() = retryCount
}
