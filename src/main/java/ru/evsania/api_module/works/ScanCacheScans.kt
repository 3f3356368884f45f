package ru.evsania.api_module.works

import app.utils.DocumentTreeScan
import kotlinx.coroutines.coroutineScope
import ru.evsania.api_module.modules.ScanCache
import scan.AllScanData
import app.utils.scanNewWay as scanMediaStore
import app.utils.scanOldWay as scanDownloadFiles

// The three scans WorkScanFiles picks by API level, on its ScanCache and with the flags in the
// order it passes them: the document tree (API 29), MediaStore (API 30+), the Download folder's
// files (older).

internal suspend fun ScanCache.scanDocumentTree(
    queryTotalSize: Boolean,
    includeImages: Boolean,
    includeVideos: Boolean,
    includeAudio: Boolean
): AllScanData = DocumentTreeScan(this, queryTotalSize, includeImages, includeVideos, includeAudio).run()

internal suspend fun ScanCache.scanNewWay(
    queryTotalSize: Boolean,
    includeImages: Boolean,
    includeAudio: Boolean,
    includeVideos: Boolean
): AllScanData = coroutineScope { scanMediaStore(this@scanNewWay, queryTotalSize, includeImages, includeAudio, includeVideos) }

internal suspend fun ScanCache.scanOldWay(
    includeAudio: Boolean,
    includeVideos: Boolean,
    includeImages: Boolean,
    queryTotalSize: Boolean
): AllScanData = coroutineScope { scanDownloadFiles(this@scanOldWay, includeAudio, includeVideos, includeImages, queryTotalSize) }
