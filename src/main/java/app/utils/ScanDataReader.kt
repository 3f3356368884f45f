/*
 * Reads the cached scan file and parses it with the cache's Gson and scanType. Returns null when
 * the file is missing or blank, or when parsing throws.
 */
package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.ScanCache as CacheUtils
import scan.AllScanData

suspend fun readScanData(scanCache: CacheUtils) = withContext(Dispatchers.IO) {
    var scanData: AllScanData? = null
    try {
        if(scanCache.scanInfoFile.exists()) {
            val jsonText = scanCache.scanInfoFile.readText()

            // A blank file is what saveScan writes for null, so it reads back as no data.
            if(!jsonText.isBlank())
                scanData = scanCache.gson.fromJson(jsonText, scanCache.scanType)
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }

    return@withContext scanData
}
