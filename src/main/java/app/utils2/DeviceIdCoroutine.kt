/*
 * Sends the AppMetrica device ID into a producer channel. The producer sets the user profile ID
 * and requests the ID with a listener bound to the same scope. It then suspends until the channel
 * closes, and a request error is only logged.
 */
package app.utils2

import app.logging.ErrorLogger
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal object DeviceIdCoroutine {
    suspend fun ProducerScope<String>.fetchDeviceId(userId: String) {
        try {
            YandexMetrica.setUserProfileID(userId)
            // Запрашиваем ID
            YandexMetrica.requestAppMetricaDeviceID(DeviceIdListener(this))
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        // awaitClose keeps the producer open so the listener's later send can still reach the
        // collector.
        awaitClose(DeviceIdWaitCancelHandler)
    }
    private class DeviceIdListener(private val p: ProducerScope<String>) : AppMetricaDeviceIDListener {
        override fun onError(error: AppMetricaDeviceIDListener.Reason) {
            error.name
            // On error an empty string is sent, so the collector still receives a value.
            p.trySend("")
        }
        override fun onLoaded(id: String?) {
            val deviceId = id ?: ""
            p.trySend(deviceId)
        }
    }

    /**
     * Ничего не делает при закрытии канала в [awaitClose]
     */
    private object DeviceIdWaitCancelHandler : Function0<Unit> {
        override fun invoke() = Unit
    }
}
