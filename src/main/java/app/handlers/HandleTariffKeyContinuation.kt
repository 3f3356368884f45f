/*
 * Picks which out-of-devices layout to show and fills it in. The tariff type comes from the
 * TARIFF_TYPE intent extra. If the extra is absent, the type is derived from the subscription's
 * tariff code and device count. The type is logged and reported to MetricsReporter as a screen
 * view. Then the upgrade buttons and the device-count text are set on the main thread.
 */
package app.handlers

import android.view.View
import app.model.UserSubscriptionInfo
import binding.ActivityOutOfDevicesBinding as OutOfDevicesBinding
import app.utils2.MetricsReporter
import app.vpn.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityOutOfDevices

/** Shows the out-of-devices variant for the subscription; ActivityOutOfDevices runs it on IO. */
suspend fun handleTariffKey(devices: ActivityOutOfDevices, info: UserSubscriptionInfo) =
    HandleTariffKeyContinuation(devices, info).run()

/** The number of the subscription's tariff type, as the server writes it in subscribe_Type (-1 when it is none). */
private fun UserSubscriptionInfo.tariffCode(): Int = convert().subscribeType?.toIntOrNull() ?: -1

internal class HandleTariffKeyContinuation(
    private val devices: ActivityOutOfDevices,
    private val tariffHelper: UserSubscriptionInfo
) {

    suspend fun run() {
        val settings: AppSettings = devices.readSettings()
        // -1 is the default when the extra is absent, which triggers the derivation below.
        var tariffType = devices.intent.getIntExtra("TARIFF_TYPE", -1)
        
        if (tariffType == -1) {
            // The type is 1 only when the tariff code is 4 and the device count is 12; anything
            // else gives 2. For example, code 4 with 5 devices gives 2.
            tariffType = if (tariffHelper.tariffCode() != 4 || tariffHelper.getDeviceCountOrDefault(settings) != 12) 2 else 1
        }
        
        devices.log(devices.getClassTag(), "Current tariff $tariffType")
        
        // Type 2 reports the "upgrade possible" message. Every other type, including 1 or any
        // other value passed in the extra, reports the "maximum tariff" message.
        if (tariffType == 2) {
            MetricsReporter.reportProductDetailsView(
                "Отображение экрана в случае, если НЕТ возможности подключить текущее устройство, но можно апгрейдить тариф выше"
            )
        } else {
            MetricsReporter.reportProductDetailsView(
                "Отображение экрана в случае, если НЕТ возможности подключить текущее устройство (максимальный тариф)"
            )
        }

        val connectionsCount: Int = tariffHelper.getDeviceCountOrDefault(settings)
        // The view changes switch to Dispatchers.Main because Android views may only be changed on
        // the main thread.
        withContext(Dispatchers.Main) {
            // Update UI on main thread
            val binding = devices.binding as OutOfDevicesBinding
            binding.buttonNoTariffUpper.visibility = if (tariffType == 1) View.VISIBLE else View.GONE
            // A type that is neither 1 nor 2 hides both buttons.
            binding.addMoreDevice.visibility = if (tariffType == 2) View.VISIBLE else View.GONE
            // access_device_count is formatted with 0 and the device count, e.g. 0 and 12.
            binding.deviceCount.text = devices.getString(R.string.access_device_count, 0, connectionsCount)
        }
    }
}
