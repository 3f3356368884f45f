package ru.nortebex.app.models

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import app.models.coroutines.BaseViewModel
import app.models.coroutines.CheckDeviceCoroutine
import app.models.coroutines.LoadDevicesCoroutine
import app.models.coroutines.UserDataCoroutine
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils
import app.utils.SettingUtils
import app.utils.WorkScheduler

class MainActModel(
    internal val apiModule: ApiModule,
    internal val session: SettingUtils,
    val prefs: WorkScheduler,
    internal val repository: StorageUtils,
    internal val analytics: Analytics
) : BaseViewModel() {

    /**
     * Seeded from the stored auth state when the model is created.
     */
    internal val cachedFlag = MutableLiveData(session.readSettings().hasAuth())

    /**
     * Starts false for every new model instance.
     */
    internal var isRefreshing: Boolean = false

    /** The main activity's name for [isRefreshing]: set on resume, cleared on pause or stop. */
    var isUpdating: Boolean
        get() = isRefreshing
        set(value) { isRefreshing = value }

    /** The API client under the name the user-data load uses. */
    internal val api: ApiModule get() = apiModule

    /** Devices, client data, the device limit and the providers' images (UserDataCoroutine). */
    suspend fun loadUserData() = UserDataCoroutine(this).load()

    /** Devices/CheckDevice with the push token; a refusal resets the session (CheckDeviceCoroutine). */
    suspend fun checkDevice() = CheckDeviceCoroutine(this)()

    /** The account's active devices (LoadDevicesCoroutine). */
    suspend fun loadDevices() = LoadDevicesCoroutine(this)()
}
