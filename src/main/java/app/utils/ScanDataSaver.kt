/*
 * Serializes scan data to the cache file with the same Gson and type that readScanData uses.
 * Errors are logged, not thrown.
 */
package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.ScanCache as CacheUtils
import scan.AllScanData

suspend fun saveScan(scanData: AllScanData?, scanCache: CacheUtils) = withContext(Dispatchers.IO) {
    try {
        if (scanData == null) {
            // Null is stored as empty text, which readScanData returns as null.
            scanCache.scanInfoFile.writeText("")
            return@withContext
        }

        val json = scanCache.gson.toJson(scanData, scanCache.scanType)
        scanCache.scanInfoFile.writeText(json)
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }
}
