/*
 * Builds AllScanData from the storage helper's own per-extension scans for each enabled type,
 * leaving disabled types as ScanData(0L) and totalSize at 0 unless it is requested.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scan.AllScanData
import scan.ScanData
import ru.evsania.api_module.modules.ScanCache
import ru.evsania.api_module.modules.StorageUtils

/**
 * The parameter order differs from scanNewWay. Only getTotalSize is moved to the IO dispatcher,
 * and scanFiles is called here without a dispatcher switch.
 */
suspend fun CoroutineScope.scanOldWay(
   cacheModule: ScanCache,
   includeAudio: Boolean,
   includeVideos: Boolean,
   includeImages: Boolean,
   queryTotalSize: Boolean
): AllScanData {
   val storage = cacheModule.storage
   var audioData = ScanData(0L)
   var videoData = ScanData(0L)
   var imageData = ScanData(0L)
   var totalSize = 0L

   if (includeAudio) {
      audioData = storage.scanFiles(StorageUtils.AUDIO_EXTENSIONS)
   }

   if (includeVideos) {
      videoData = storage.scanFiles(StorageUtils.VIDEO_EXTENSIONS)
   }

   if (includeImages) {
      imageData = storage.scanFiles(StorageUtils.IMAGE_EXTENSIONS)
   }
   if (queryTotalSize) {
      totalSize = withContext(Dispatchers.IO) {
         storage.getTotalSize()
      }
   }

   return AllScanData(totalSize, imageData, videoData,audioData)
}
