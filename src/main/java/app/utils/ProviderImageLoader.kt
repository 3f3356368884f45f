/*
 * Returns the cached PNG icon for a provider from the providers directory, or null if it is absent
 * or the lookup throws.
 */
package app.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.StorageUtils

suspend fun getProviderImage(storageUtils: StorageUtils, providerId: Int): File? = withContext(Dispatchers.IO) {
    try {
        // This name matches the one saveProviders writes icons to.
        val file = File(storageUtils.providersDir , "provider_${providerId}.png")
        if(file.exists()) return@withContext file
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }

    return@withContext null
}
