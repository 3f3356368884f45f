/*
 * Measures and finds files for the app: the size of its cache folders, files in the public
 * Downloads folder that match given extensions, display names for URIs, and content URIs from a
 * FileProvider. The Downloads folder is listed only once, at construction, so scanFiles starts
 * from the top-level entries that existed then, and collectMatchingFiles goes into subfolders
 * itself. Each recursive scan lists directories on the IO dispatcher. Failures are logged, and the
 * totals gathered so far are returned instead of an exception.
 */
package ru.evsania.api_module.modules

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns.DISPLAY_NAME
import app.logging.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Loggable
import androidx.core.content.FileProvider as ContentProviderBase
import scan.ScanData
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

class StorageUtils(context: Context) : Loggable {

    /**
     * The resolver is held weakly; if it has been collected, getFileName skips the query and uses
     * the URI path instead.
     */
    private val contentResolverRef: WeakReference<ContentResolver> =
        WeakReference(context.contentResolver)

    private val cacheDir: File = context.cacheDir
    val chatImagesDir: File = File(cacheDir, "images_chat")
    val chatFilesDir: File = File(cacheDir, "files_chat")
    private val codeCacheDir: File = context.codeCacheDir
    internal val providersDir: File = File(context.filesDir, "providers")
    val providersInfoDir: File = File(providersDir, "providers_info")
    val socksDir: File = File(cacheDir, "bundle_socks")
    /**
     * Read only on first use; any exception gives null, which scanStorage counts as zero.
     */
    val externalCacheDirs by lazy {
        try {
            context.externalCacheDirs
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Snapshot of the top level of Downloads, filled once in init; it stays empty if the listing
     * fails or returns null.
     */
    private var downloadFiles = emptyList<File>()

    init {
        val downloadsDir by lazy {
            File(
                "${
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                }/"
            )
        }
        try {
            downloadFiles = downloadsDir.listFiles()?.toList() ?: emptyList()
        } catch (e: Exception) {
            e.logError(true)
        }
    }

    /**
     * For content URIs, reads the DISPLAY_NAME column of the first row; the return inside use
     * leaves the whole function with that name. Otherwise, or when there is no row or column,
     * takes the text after the last slash of the path, so "/docs/a.pdf" gives "a.pdf". A null path
     * or any error gives defaultName.
     */
    suspend fun getFileName(uri: Uri, defaultName: String): String {
        return try {
            if (uri.scheme == "content") {
                val resolver = contentResolverRef.get()
                if (resolver != null) {
                    withContext(Dispatchers.IO) {
                        resolver.query(uri, null, null, null, null)
                    }?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val index = cursor.getColumnIndex(DISPLAY_NAME)
                            if (index >= 0) return cursor.getString(index)
                        }
                    }
                }
            }
            // Falls back to the last segment of the URI path
            uri.path?.substring(uri.path!!.lastIndexOf('/') + 1) ?: defaultName
        } catch (e: Exception) {
            e.logError(true)
            defaultName
        }
    }

    object FileUris {
        @JvmStatic
        fun toContentUri(context: Context, file: File?): Uri? {
            if (file == null) return null
            return try {
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured roots; that case is logged and returns null.
                ContentProviderBase.getUriForFile(context, "ru.evsania.app.provider", file)
            } catch (e: Exception) {
                e.logError(true)
                null
            }
        }
    }

    /**
     * Walks depth-first, recursing into directories, and returns the byte total and the paths of
     * files whose lowercased absolute path ends with an extension. A file adds its size once for
     * each extension it ends with. An exception ends the walk but keeps what was summed before it.
     */
    suspend fun collectMatchingFiles(
        files: List<File>,
        extensions: List<String>
    ): Pair<Long, List<String>> {
        if (files.isEmpty()) return 0L to emptyList()
        var totalSize = 0L
        val matchingPaths = mutableListOf<String>()

        try {
            files.forEach { file ->
                if (file.isDirectory) {
                    val dirFiles = withContext(Dispatchers.IO) { file.listFiles()?.toList() ?: emptyList() }
                    val (dirSize, dirPaths) = collectMatchingFiles(dirFiles, extensions)
                    totalSize += dirSize
                    matchingPaths += dirPaths
                } else {
                    extensions.forEach { ext ->
                        if (file.absolutePath.lowercase(Locale.getDefault()).endsWith(ext)) {
                            totalSize += file.length()
                            matchingPaths += file.path
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.logError(true)
        }
        return totalSize to matchingPaths
    }

    /**
     * Adds up file lengths through all subfolders; a null directory or a null listing counts as 0,
     * and an error keeps the partial sum.
     */
    suspend fun scanDirectory(dir: File?): Long {
        if (dir == null) return 0L
        var size = 0L
        try {
            withContext(Dispatchers.IO) { dir.listFiles()?.toList() ?: emptyList() }.forEach { file ->
                size += if (!file.isDirectory) file.length() else scanDirectory(file)
            }
        } catch (e: Exception) {
            e.logError(true)
        }
        return size
    }

    /**
     * Searches only the Downloads snapshot taken in init and wraps the size and paths in ScanData.
     */
    suspend fun scanFiles(
        extensions: List<String>
    ): ScanData = collectMatchingFiles(downloadFiles, extensions).let { (size, files) ->
        ScanData(size, files)
    }

    /** The size of the app's cache folders (cache, code cache, external caches): what a cleanup of the cache frees. */
    suspend fun scanStorage(): Long =
        scanDirectory(cacheDir) + scanDirectory(codeCacheDir) + (externalCacheDirs?.sumOf { scanDirectory(it) } ?: 0L)

    /** scanStorage under the name the media scans call. */
    suspend fun getTotalSize(): Long = scanStorage()

    override fun onError(throwable: Throwable) = Loggable.handleError(throwable)

    companion object {
        fun toContentUri(context: Context, file: File?): Uri? = FileUris.toContentUri(context, file)

        /** toContentUri under the name the file rows call. */
        fun getFileUri(context: Context, file: File?): Uri? = toContentUri(context, file)

        // The extension lists under the names the scans read.
        val IMAGE_EXTENSIONS get() = imageExtensions
        val AUDIO_EXTENSIONS get() = audioExtensions
        val VIDEO_EXTENSIONS get() = videoExtensions

        // Written in lowercase with a leading dot, so that ".png" matches "/Download/A.PNG" after
        // lowercasing.
        val imageExtensions = listOf(
            ".jpg",
            ".jpeg",
            ".tif",
            ".tiff",
            ".png",
            ".gif",
            ".svg",
            ".bmp",
            ".dib",
            ".webp"
        )

        val audioExtensions = listOf(
            ".mp3",
            ".aif",
            ".wav",
            ".mid",
            ".flac",
            ".aac",
            ".ogg",
            ".wma",
            ".mpeg"
        )

        val videoExtensions = listOf(
            ".mp4",
            ".avi",
            ".wmv",
            ".mov",
            ".mkv",
            ".flv",
            ".vob",
            ".webm",
            ".x-matroska"
        )
    }
}
