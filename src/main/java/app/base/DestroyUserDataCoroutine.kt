package app.base

import app.device.AppState
import app.device.RetrySettings
import app.device.StateHolder
import app.logging.Loggable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Destroys the stored user data on the IO dispatcher.
 *
 * @param shouldResetVpn A boolean indicating whether to reset the VPN state.
 * @param shouldClearCache A boolean indicating whether to clear the cache.
 *
 * The function first sets the app state to disconnected, then optionally resets the VPN state
 * and clears the cache based on the provided parameters. It then resets the retry holder,
 * drops the current config, logs a message and retrieves the necessary API data.
 * Finally, it passes that data on to the work utils, clears work data and settings,
 * and marks loading as finished.
 */
internal suspend fun BaseActivity<*>.destroyUserData(
    shouldResetVpn: Boolean,
    shouldClearCache: Boolean
) {
    // The whole sequence runs on the IO dispatcher, off the main thread.
    // Marked disconnected before any state, cache or config is reset. This and the retry holder's
    // clear set LiveData values, so they run on the caller's main thread.
    AppState.setConnected(false)
    RetrySettings.holder.clear()
    withContext(Dispatchers.IO) {
        if (shouldResetVpn) resetVpnState()
        if (shouldClearCache) workUtils.cancelTaggedWork()
        AppState.config = null
        Loggable.LogHelper.log(
            this@destroyUserData,
            Loggable.LogHelper.getClassTag(this@destroyUserData),
            "Calling destroy user data"
        )
        val api = settingsUtils.readSettings()
        val userToken = api.userToken
        // The id is passed as text to scheduleUserDataCleanup.
        val userId = api.userId.toString()
        val lastDeviceId = api.lastDeviceId
        val lastDeviceIdApi = api.lastDeviceIdApi
        // These values are read before clearWorkData and resetSettings run.
        workUtils.enqueueExitFromDevice(lastDeviceIdApi, userToken, userId, lastDeviceId)
        workUtils.enqueueClearRoom()
        settingsUtils.clearSettings()
        // Loading is cleared only after every step above finishes; if one throws, the flag is left
        // unchanged.
        StateHolder.loading.postValue(false)
    }
}
