/*
 * Gathers what saving a scan needs: the app cache directory, the scan_info.json file in it, a Gson
 * instance and the type from CacheUtilsScanTypeToken, with the last three built on first use, plus
 * a StorageUtils on the same context. runOnIo hands the scan data and this object to saveScan.
 */
package ru.evsania.api_module.modules

import android.content.Context
import app.utils.saveScan
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scan.AllScanData

class ScanCache(val context: Context) {
    val cacheDir = context.cacheDir

    /** The context under the name the document-tree scan reads it by. */
    val appContext: Context
        get() = context

    val scanInfoFile by lazy {
        File(this.cacheDir, "scan_info.json")
    }
    val scanType by lazy {
        CacheUtilsScanTypeToken().type
    }

    val gson by lazy {
        GsonBuilder().create()
    }
    val storage = StorageUtils(context)

    suspend fun runOnIo(scanData: AllScanData?) {
        saveScan(scanData, this)
    }
}
