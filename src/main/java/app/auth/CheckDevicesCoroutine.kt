/*
 * Fetches the active devices. For each response it fetches the subscription's device limit and
 * passes both to activeDevices with the retry flag.
 */
package app.auth

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.compose.auth.ActivityAuth

suspend fun checkDevicesCoroutine(auth: ActivityAuth, allowRetry: Boolean) {
    val devicesFlow = auth.apiModule.getActiveDevices().onEach { devicesResponse ->
        val data = devicesResponse.data ?: emptyList()
        val maxDevicesFlow = auth.apiModule.getSubscriptionMaxDevices()
        val maxDevicesResponse = maxDevicesFlow.onEach { maxResponse ->
            activeDevices(auth, data, allowRetry, maxResponse)
        }
        // Errors from the limit request are logged here, so they do not reach the outer catch. The
        // outer catch logs failures of the devices request.
        val subscriptionResponse = maxDevicesResponse.catch { e -> ErrorLogger.logError(e, true) }
        subscriptionResponse.collect()
    }
    val activeDevicesResponse = devicesFlow.catch { e -> ErrorLogger.logError(e, true) }
    activeDevicesResponse.collect()
}
