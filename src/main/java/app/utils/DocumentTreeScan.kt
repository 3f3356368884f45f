/*
 * Walks the document tree granted through DocumentTreeAccess, but only on API 29, and sorts files
 * whose document IDs start with "primary:Download" into image, video and audio ScanData totals.
 * run moves to the IO dispatcher and queries each folder's children through the content resolver.
 * It queues subfolders and rebuilds the matching ScanData with each file's added size and URI
 * string. When reportProgress is set, it also asks scanSource.storage for a byte count and returns
 * it as cache.
 */
package app.utils

import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.modules.ScanCache as CacheUtils
import scan.AllScanData
import scan.ScanData
import storage.DocumentTreeAccess
import java.util.LinkedList

/**
 * Сканирование дерева документов [DocumentTreeAccess.treeUri] (только Android 10).
 * Берем оттуда изображения, видео и аудио из primary:Download и игнорим остальные файлы
 */
internal class DocumentTreeScan(
    private val scanSource: CacheUtils,
    private val reportProgress: Boolean,
    private val includeImages: Boolean,
    private val includeVideos: Boolean,
    private val includeAudio: Boolean
) {

    suspend fun run(): AllScanData = withContext(Dispatchers.IO) {
        // Any other SDK level, or a null tree URI, yields an empty AllScanData.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            val outputUri = DocumentTreeAccess.treeUri ?: return@withContext AllScanData()
            var imageData = ScanData()
            var videoData = ScanData()
            var audioData = ScanData()
            val ctx = scanSource.appContext
            val cResolver = ctx.contentResolver

            val buildChildUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                outputUri,
                DocumentsContract.getTreeDocumentId(outputUri)
            )
            // Used as a queue: removeAt(0) always takes the oldest entry, so folders are visited
            // breadth-first.
            val stack = LinkedList<Uri>()
            var totalBytes: Long = 0

            stack.add(buildChildUri)
            while (stack.isNotEmpty()) {
                val uri = stack.removeAt(0)
                // A null cursor skips only that folder; the walk goes on with the rest of the
                // queue.
                val cursor = cResolver.query(
                    uri,
                    arrayOf(
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_MIME_TYPE,
                        DocumentsContract.Document.COLUMN_SIZE
                    ),
                    null,
                    null,
                    null
                ) ?: continue

                cursor.use { cursor ->
                    while (cursor.moveToNext()) {
                        val documentId = cursor.getString(0)
                        cursor.getString(1)
                        val mimeType = cursor.getString(2)
                        // A null size counts as 0 bytes, so the file is still listed but adds
                        // nothing to memorySize.
                        val fileSize = if (cursor.isNull(3)) 0L else cursor.getLong(3)
                        // For a folder this URI is what gets queued; for a file its string is what
                        // gets stored in files.
                        val docUri =
                            DocumentsContract.buildChildDocumentsUriUsingTree(outputUri, documentId)

                        when {
                            // Directories are checked first, so folders are entered whatever their
                            // ID; the Download prefix filters only files. For example, a file with
                            // ID "primary:Pictures/a.jpg" is ignored even when includeImages is
                            // true.
                            isDirectory(mimeType) -> stack.add(docUri)
                            documentId.startsWith("primary:Download") -> when {
                                // The first matching MIME prefix wins, and other types are
                                // dropped. Each match builds a new ScanData: 100 bytes plus a
                                // 50-byte image gives memorySize 150 and one more URI.
                                mimeType.startsWith("image/") && includeImages -> imageData =
                                    ScanData(
                                        memorySize = imageData.memorySize + fileSize,
                                        files = imageData.files + docUri.toString()
                                    )

                                mimeType.startsWith("video/") && includeVideos -> videoData =
                                    ScanData(
                                        memorySize = videoData.memorySize + fileSize,
                                        files = videoData.files + docUri.toString()
                                    )

                                mimeType.startsWith("audio/") && includeAudio -> audioData =
                                    ScanData(
                                        memorySize = audioData.memorySize + fileSize,
                                        files = audioData.files + docUri.toString()
                                    )
                            }
                        }
                    }
                }
            }
            // Without progress reporting, totalBytes stays 0 in the result.
            if (reportProgress) {
                totalBytes = scanSource.storage.scanStorage()
            }
            AllScanData(
                cache = totalBytes,
                images = imageData,
                video = videoData,
                music = audioData
            )
        } else AllScanData()
    }

    /**
     * A plain string equality check against the directory MIME type.
     */
    private suspend fun isDirectory(mimeType: String): Boolean = withContext(Dispatchers.IO) {
        mimeType == DocumentsContract.Document.MIME_TYPE_DIR
    }
}
