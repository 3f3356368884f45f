/*
 * Works out a readable device name on the IO dispatcher by trying three sources in order:
 * DeviceNameFetcher, the global "device_name" setting, and then Build manufacturer plus model. The
 * name built from the last source is stored in DeviceUtils.cachedName and reused by later calls,
 * and whichever name wins has its first letter title-cased.
 */
package app.utils

import android.os.Build
import app.device.DeviceNameFetcher
import app.logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class DeviceNameLoader(private val utils: DeviceUtils) {
    suspend fun loadDeviceName(): String = withContext(Dispatchers.IO) {
        var deviceName = DeviceNameFetcher.getDeviceName()
        // The settings store is read only when the fetcher returned a blank name; if the context
        // reference has been cleared, the name stays blank and the Build fallback runs.
        if (deviceName.isBlank()) {
            try {
                val context = utils.contextRef.get()
                if (context != null) {
                    deviceName = android.provider.Settings.Global.getString(
                        context.contentResolver, "device_name"
                    )
                }
            } catch (e: Exception) {
                // A failed settings read is logged and then treated like a blank result.
                ErrorLogger.logError(e, true)
            }
        }
        // Fall back to manufacturer and model, computed once and cached
        if (deviceName.isBlank()) {
            deviceName = DeviceUtils.cachedName
                ?: run {
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL

                    // Both sides are lowercased before the prefix test, so a model that already
                    // begins with the manufacturer is used alone; otherwise the manufacturer is
                    // put in front, e.g. manufacturer LGE and model Nexus 5X give the
                    // manufacturer, a space, then Nexus 5X.
                    val name = if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()), ignoreCase = false))
                        DeviceUtils.Compat.capitalize(model)
                    else
                        "${DeviceUtils.Compat.capitalize(manufacturer)} $model"

                    DeviceUtils.cachedName = name
                    name
                }
        }
        capitalizeFirst(deviceName)
    }

    /**
     * Only a lowercase first character is changed, using titlecase; e.g. "pixel 7" becomes "Pixel
     * 7". An empty name comes back unchanged.
     */
    private fun capitalizeFirst(name: String): String {
        if (name.isNotEmpty()) {
            val c = name[0]
            val firstLetter = if (c.isLowerCase()) {
                c.titlecase(Locale.getDefault())
            } else {
                c
            }
            val ss = name.substring(1)
            return "$firstLetter$ss"
        }
        return name
    }
}
