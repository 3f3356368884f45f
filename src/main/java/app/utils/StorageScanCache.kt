/*
 * Adds up scanDirectory results for the cache, code cache and each download directory, then
 * reduces the total to mebibytes.
 */
package app.utils

import app.logging.ErrorLogger
import ru.evsania.api_module.modules.StorageUtils

suspend fun StorageUtils.scanCache(): Long {
    var cacheSize = 0L

    try {
        cacheSize += scanDirectory(cacheDir)

        cacheSize += scanDirectory(codeCacheDir)

        // A null download list is skipped.
        downloadsDir.value?.forEach { dir ->
            cacheSize += scanDirectory(dir)
        }
    } catch (e: Exception) {
        // Directories added before an exception still count toward the total.
        ErrorLogger.log(e, true)
    }

    // Integer division by 1,048,576 rounds down, so 3,145,727 gives 2 and anything below 1,048,576
    // gives 0.
    return if (cacheSize > 0L) cacheSize / (1024 * 1024) else cacheSize
}
