/*
 * Builds a marketing device name from system properties on the IO dispatcher, keyed on the
 * manufacturer. Samsung gets a prefix plus the uppercased device code, while Huawei and Realme
 * return a vendor name property unchanged. Any other manufacturer, blank value or failure yields
 * an empty string.
 */
package app.device

import app.logging.ErrorLogger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeviceNameFetcher {
    suspend fun getDeviceName(): String = withContext(Dispatchers.IO) {
        try {
            // Trimming and lowercasing with Locale.ROOT makes the match independent of spacing,
            // case and device locale; for example " Samsung" matches "samsung".
            val manufacturer = SystemPropertyReader.getSystemProperty("ro.product.manufacturer", "").trim().lowercase(Locale.ROOT)

            if (manufacturer.isBlank()) {
                return@withContext ""
            }

            when (manufacturer) {
                "samsung" -> {
                    val productName = SystemPropertyReader.getSystemProperty("ro.product.device", "")
                    if (!productName.isBlank()) {
                        // For example, device "a52q" gives "Samsung A52Q".
                        return@withContext "Samsung " + productName.uppercase(Locale.ROOT)
                    }
                }
                "huawei" -> {
                    val huaweiName = SystemPropertyReader.getSystemProperty("ro.config.marketing_name", "")
                    if (!huaweiName.isBlank()) {
                        return@withContext huaweiName
                    }
                }
                "realme" -> {
                    val realmeName = SystemPropertyReader.getSystemProperty("ro.vendor.oplus.market.name", "")
                    if (!realmeName.isBlank()) {
                        return@withContext realmeName
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        ""
    }
}
