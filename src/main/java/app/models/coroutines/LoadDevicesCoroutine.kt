/*
 * Loads the active devices from the API, and after a successful response updates the stored server
 * device id, DevicesHolder and ActivityState from that list. Errors are only logged.
 */
package app.models.coroutines

import app.device.ActivityState
import app.device.DevicesHolder
import app.logging.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.MainActModel
import ru.evtatia.sdk.kassa.payments.di.module.l_2

/**
 * Корутина загрузки списка активных устройсв
 *
 * @property[model] - связанная модель
 */
class LoadDevicesCoroutine(private val model: MainActModel) {
    suspend operator fun invoke() {
        val flow = model.apiModule.getActiveDevices()
            .onEach { response ->
                val list = response.data ?: emptyList()
                // When data is null, an empty list is passed on.
                if (response.isSuccess()) {
                    // The device whose device id equals the stored lastDeviceId provides the value
                    // saved as lastDeviceIdApi. If no device matches, that setting is left
                    // unchanged.
                    list.firstOrNull { it.getDeviceId() == model.session.readSettings().lastDeviceId }
                        ?.let { device ->
                            model.session.applySettings { lastDeviceIdApi = device.getId() }
                        }
                    DevicesHolder.update(list)
                    ActivityState.replaceItems(list)
                }
            }.catch { ErrorLogger.log(it, true) }
        l_2.i(flow)
    }
}
