/*
 * Reads the device limit from the response and saves it to settings when it is at least one. It
 * then collects the client subscription flow, passing each item to ClientSubscriptionCoroutine
 * with the limit, the devices and the retry flag.
 */
package app.auth

import app.logging.ErrorLogger
import app.model.ActiveDeviceInfo
import app.model.BaseApiResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.compose.auth.ActivityAuth

suspend fun activeDevices(
    auth: ActivityAuth,
    devices: List<ActiveDeviceInfo>,
    allowRetry: Boolean,
    response: BaseApiResponse<Int>
) {
    // A null limit becomes -1. That skips the save below, but -1 is still passed to
    // ClientSubscriptionCoroutine.
    val maxDevicesCount = response.data ?: -1
    if (maxDevicesCount >= 1) {
        val settings = auth.settings.readSettings()
        settings.maxDevicesCount = maxDevicesCount
        auth.settings.saveSettings(settings)
    }
    val subscriptionFlow = auth.apiModule.getClientSubscription().onEach(ClientSubscriptionCoroutine(maxDevicesCount, devices, auth, allowRetry))
    val subscriptionResponse = subscriptionFlow.catch { e -> ErrorLogger.logError(e, true) }
    subscriptionResponse.collect()
}
