/*
 * Shows the devices screen's loading indicator, then collects the exitFromDevice flow for one
 * device, posting each emitted response to the UI thread as a DeviceRemovalTask along with the
 * item and its list index.
 */
package app.handlers

import app.logging.ErrorLogger
import app.model.ActiveDeviceInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.activities.ActivityDevices

class ExitFromDeviceJob(
    private val devices: ActivityDevices,
    private val item: ActiveDeviceInfo,
    private val index: Int
) {
    suspend fun run() {
        devices.runOnUiThread(DevicesLoadingVisibilityTask(devices, true))
        devices.apiUtils.exitFromDevice(item)
            .onEach { response ->
                devices.runOnUiThread(
                    DeviceRemovalTask(devices, response, item, index)
                )
            }.catch { exception ->
                ErrorLogger.log(exception, true)
                // The indicator is hidden here only when the flow fails.
                devices.runOnUiThread(DevicesLoadingVisibilityTask(devices, false))
            }.collect()
    }
}
