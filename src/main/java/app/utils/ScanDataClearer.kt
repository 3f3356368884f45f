package app.utils

import app.logging.ErrorLogger
import ru.evsania.api_module.modules.ScanCache as CacheUtils

/**
 * This leaves an empty file rather than deleting it, and readScanData treats blank text as no
 * scan.
 */
suspend fun clearScanData(cacheUtils: CacheUtils) {
    try {
        // Saving no scan empties the cached scan file
        saveScan(null, cacheUtils)
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }
}
