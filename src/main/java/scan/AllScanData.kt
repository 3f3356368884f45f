/*
 * Holds a storage scan result: a cache size plus a size and path list for images, video and music.
 * totalSize adds the four sizes, handleFileUris turns the stored strings into Uri objects, and the
 * three remove methods delete one category's files. Deletion picks its route by SDK level. Below
 * Android 10, each File is deleted directly, with a FileProvider fallback. On Android 10, each
 * string is deleted as a document. Above it, one content resolver delete removes every item by
 * _id. File work runs on Dispatchers.IO, and caught exceptions are logged, not rethrown.
 */
package scan

import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.google.gson.annotations.SerializedName
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import storage.StorageManagerUtils

data class AllScanData(
    @SerializedName("cache") val cache: Long = 0L,
    @SerializedName("images") val images: ScanData = ScanData(),
    @SerializedName("video") val video: ScanData = ScanData(),
    @SerializedName("music") val music: ScanData = ScanData()
) {

    /**
     * Plain sum of the four sizes, e.g. cache 100, images 200, video 0 and music 50 gives 350.
     */
    fun totalSize(): Long {
        return cache + images.memorySize + video.memorySize + music.memorySize
    }

    suspend fun handleFileUris(): List<Uri> = withContext(Dispatchers.IO) {
        try {
            val allFiles = mutableListOf<String>().apply {
                addAll(music.files)
                addAll(video.files)
                addAll(images.files)
            }
            // The list is ordered music, then video, then images; if any conversion throws, the
            // error is logged and an empty list is returned rather than the URIs built so far.
            allFiles.map {
                it.toUri()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            emptyList()
        }
    }

    companion object {
        /**
         * Deletes each path on its own: a path is done once File.delete succeeds, while a missing
         * file or a failed delete goes on to a FileProvider URI deleted through the content
         * resolver. An exception for one path is logged and the loop moves on to the next.
         */
        suspend fun removeFileOldWay(context: Context, files: List<String>) = withContext(Dispatchers.IO) {
            if (files.isEmpty()) return@withContext
            files.forEach { dir ->
                try {
                    val file = File(dir)
                    if (file.exists()) {
                        if (file.delete()) {
                            // Acts as continue, skipping the provider fallback for this path.
                            return@forEach
                        }
                    }
                    // Fall back to the content provider when the file cannot be deleted directly
                    val fileUri = FileProvider.getUriForFile(
                        context,
                        "com.example.app.provider",
                        file
                    )
                    context.contentResolver.delete(fileUri, null, null)
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
            }
        }
    }

    /**
     * Deletes the image entries by SDK level; null is returned on every path, including below
     * Android 10 where the legacy routine does the work.
     */
    suspend fun removeImageFiles(context: Context): IntentSender? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            removeFileOldWay(context, images.files)
            return null
        }
        val files: List<String> = images.files
        withContext(Dispatchers.IO) {
            // Stops here when there is nothing to delete; the later branch relies on files being
            // non-empty because it calls last().
            if (files.isEmpty()) return@withContext
            // Android 10 deletes each document separately; later versions delete by _id in one query
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                files.forEach { dir ->
                    try {
                        val uri = dir.toUri()
                        // Each string is parsed as a document URI; one failing item is logged
                        // without stopping the rest.
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }
                }
            } else {
                val select = files.map { it.split("/").lastOrNull() ?: "" }
                    .filter { !it.isBlank() }
                val selectionArgs: Array<String> = select.toTypedArray()
                // Strips the last id from the last entry to get the collection URI, e.g.
                // .../media/42 becomes .../media; it is used only when
                // StorageManagerUtils.mediaUri is null.
                val path = files.last().replace("/${selectionArgs.lastOrNull()}", "")
                try {
                    // Builds the WHERE clause with ids inlined, e.g. 42 and 57 give _id=42 OR
                    // _id=57; no selection arguments are passed to delete.
                    val selection: String = selectionArgs.joinToString(" OR _id=", "_id=")
                    val uriAsSchemeContent: Uri = path.toUri()
                    val uri = StorageManagerUtils.mediaUri ?: uriAsSchemeContent
                    val query = uri.toString()
                    // A single delete call covers every id, so an exception here is logged and the
                    // whole batch is abandoned.
                    context.contentResolver.delete(
                        uri,
                        selection,
                        null
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
            }
        }
        return null
    }

    /**
     * Same flow as removeImageFiles applied to video.files, with the same id parsing, collection
     * URI fallback and null result.
     */
    suspend fun removeVideoFiles(context: Context): IntentSender? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            removeFileOldWay(context, video.files)
            return null
        }
        val files: List<String> = video.files
        withContext(Dispatchers.IO) {
            if (files.isEmpty()) return@withContext
            // Android 10 deletes each document separately; later versions delete by _id in one query
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                files.forEach { dir ->
                    try {
                        val uri = dir.toUri()
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }
                }
            } else {
                val select = files.map { it.split("/").lastOrNull() ?: "" }
                    .filter { !it.isBlank() }
                val selectionArgs: Array<String> = select.toTypedArray()
                val path = files.last().replace("/${selectionArgs.lastOrNull()}", "")
                try {
                    val selection: String = selectionArgs.joinToString(" OR _id=", "_id=")
                    val uriAsSchemeContent: Uri = path.toUri()
                    val uri = StorageManagerUtils.mediaUri ?: uriAsSchemeContent
                    val query = uri.toString()
                    context.contentResolver.delete(
                        uri,
                        selection,
                        null
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
            }
        }
        return null
    }

    /**
     * Same flow as removeImageFiles applied to music.files; below Android 10 it goes to direct
     * file deletion.
     */
    suspend fun removeMusicFiles(context: Context): IntentSender? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            removeFileOldWay(context, music.files)
            return null
        }
        val files: List<String> = music.files
        withContext(Dispatchers.IO) {
            if (files.isEmpty()) return@withContext
            // Android 10 deletes each document separately; later versions delete by _id in one query
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                files.forEach { dir ->
                    try {
                        val uri = dir.toUri()
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }
                }
            } else {
                val select = files.map { it.split("/").lastOrNull() ?: "" }
                    .filter { !it.isBlank() }
                val selectionArgs: Array<String> = select.toTypedArray()
                val path = files.last().replace("/${selectionArgs.lastOrNull()}", "")
                try {
                    val selection: String = selectionArgs.joinToString(" OR _id=", "_id=")
                    val uriAsSchemeContent: Uri = path.toUri()
                    val uri = StorageManagerUtils.mediaUri ?: uriAsSchemeContent
                    val query = uri.toString()
                    context.contentResolver.delete(
                        uri,
                        selection,
                        null
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e, true)
                }
            }
        }
        return null
    }
}
