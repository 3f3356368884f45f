/*
 * Counts audio, video and image files under the shared Download/ folder by querying MediaStore's
 * external Files collection, and returns their summed sizes and content URIs. The enabled media
 * types become an OR-joined selection. Each cursor row is read defensively, filtered, then
 * classified against the StorageUtils extension lists with their dots removed. Audio wins over
 * video and video over image, and each match rebuilds that category's ScanData. The storage total
 * size is fetched on the IO dispatcher only when requested, and all results are packed into
 * AllScanData.
 */
package app.utils

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger as ErrorReporter
import scan.AllScanData
import scan.ScanData
import ru.evsania.api_module.modules.ScanCache
import ru.evsania.api_module.modules.StorageUtils

/**
 * Parameter order here is queryTotalSize, images, audio, videos, while scanOldWay takes a
 * different order, so positional callers must match each one.
 */
suspend fun CoroutineScope.scanNewWay(
    cacheModule: ScanCache,
    queryTotalSize: Boolean,
    includeImages: Boolean,
    includeAudio: Boolean,
    includeVideos: Boolean
): AllScanData {
    val storage = cacheModule.storage
    val totalSize = if (queryTotalSize) {
        withContext(Dispatchers.IO) { storage.getTotalSize() }
    } else {
        0L
    }
    var audioData = ScanData(0L)
    var videoData = ScanData(0L)
    var imageData = ScanData(0L)

    val collection: Uri = MediaStore.Files.getContentUri("external")

    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.RELATIVE_PATH,
    )

    // Each enabled type appends a media_type equality joined by OR, so images plus videos gives
    // "media_type=<image> OR media_type=<video>"; the isNotBlank check keeps OR out of the first
    // term.
    var selection: String = ""

    if (includeImages) {
        if (selection.isNotBlank())
            selection += " OR "
        selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
    }
    if (includeAudio) {
        if (selection.isNotBlank())
            selection += " OR "
        selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
    }
    if (includeVideos) {
        if (selection.isNotBlank())
            selection += " OR "
        selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
    }

    // The query runs in the caller's coroutine context, with the newest rows first by DATE_ADDED;
    // a null cursor skips the loop, so the empty ScanData values are returned.
    val cursor: Cursor? = cacheModule.context.getContentResolver().query(
        collection,
        projection,
        selection,
        null,
        MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
    )

    // The dots are stripped so that an entry like ".mp3" becomes "mp3" and can match either a
    // substring of the MIME type or a file-name suffix.
    val audioExt = ArrayList<String>()

    for (item in StorageUtils.AUDIO_EXTENSIONS) {
        audioExt.add(item.replace(".", ""))
    }

    val imageExt = java.util.ArrayList<String>()

    for (item in StorageUtils.IMAGE_EXTENSIONS) {
        imageExt.add(item.replace(".", ""))
    }

    val videoExt = java.util.ArrayList<String>()

    for (item in StorageUtils.VIDEO_EXTENSIONS) {
        videoExt.add(item.replace(".", ""))
    }

    cursor?.use {
        // getColumnIndex gives -1 for a missing column, so every read below checks for that and
        // for SQL NULL, falling back to 0, null or an empty string.
        val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
        val idIndex = cursor.getColumnIndex((MediaStore.Files.FileColumns._ID))
        val nameIndex = cursor.getColumnIndex((MediaStore.Files.FileColumns.DISPLAY_NAME))
        val mimeTypeIndex = cursor.getColumnIndex((MediaStore.Files.FileColumns.MIME_TYPE))
        val relativePathIndex = cursor.getColumnIndex((MediaStore.Files.FileColumns.RELATIVE_PATH))

        while (cursor.moveToNext()) {
            val size = if (sizeColumn < 0 || cursor.isNull(sizeColumn)) 0L else cursor.getLong(sizeColumn)
            var id: Long? = null
            // If reading the id or building the URI throws, the error is reported and contentUri
            // becomes null; id stays null only when the failure came before it was assigned.
            val contentUri: Uri? = try {
                id = if (idIndex < 0 || cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                if (id != null) ContentUris.withAppendedId(
                    collection,
                    id
                ) else null
            } catch (e: Exception) {
                ErrorReporter.report(e, true)
                null
            }
            val name = if (nameIndex < 0 || cursor.isNull(nameIndex)) "" else cursor.getString(nameIndex)
            val mimeType = (if (mimeTypeIndex < 0 || cursor.isNull(mimeTypeIndex)) "" else cursor.getString(mimeTypeIndex))
            val relativePath = (if (relativePathIndex < 0 || cursor.isNull(relativePathIndex)) "" else cursor.getString(relativePathIndex))

            // Rows are skipped when the size is zero or unknown, the name or path is blank, there
            // is no id, or the path lies outside Download/; the prefix check is case-sensitive.
            if (size != 0L && name.isNotBlank() && relativePath.isNotBlank() && id != null) {
                if (relativePath.startsWith("Download/", false)) {

                    // findLast only serves as an any-match test here. Matching is case-sensitive:
                    // "a.mp3" matches "mp3" through endsWith, while "A.MP3" can match only through
                    // the MIME type.
                    val audioEnd: String? = audioExt.findLast { ext ->
                        mimeType.contains(ext, false) || name.endsWith(
                            ext,
                            false
                        )
                    }

                    val videoEnd: String? = videoExt.findLast { ext ->
                        mimeType.contains(ext, false) || name.endsWith(
                            ext,
                            false
                        )
                    }

                    val imageEnd: String? = imageExt.findLast { ext ->
                        mimeType.contains(ext, false) || name.endsWith(
                            ext,
                            false
                        )
                    }

                    // Audio is matched first, then video, then images
                    if (audioEnd != null) {
                        // The Files row id is reused with the audio collection URI, so the stored
                        // string reaches the same item through MediaStore.Audio.
                        val contentAudioUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        // ScanData is rebuilt on every match: size adds into memorySize, and the
                        // URI string is appended to a new list, with a null files list treated as
                        // empty.
                        audioData =
                            ScanData(
                                audioData.memorySize + size,
                                audioData.files.orEmpty() + contentAudioUri.toString()
                            )
                    } else {
                        if (videoEnd != null) {
                            val contentVideoUri = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                id
                            )
                            videoData =
                                ScanData(
                                    videoData.memorySize + size,
                                    videoData.files.orEmpty() + contentVideoUri.toString()
                                )
                        } else {
                            if (imageEnd != null) {
                                val contentImageUri = ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    id
                                )
                                imageData =
                                    ScanData(
                                        imageData.memorySize + size,
                                        imageData.files.orEmpty() + contentImageUri.toString()
                                    )
                            }
                        }
                    }
                }
            }
            val fullUri = contentUri.toString()
        }
    }


    // The argument order is total, images, videos, audio, which differs from the order of the
    // local declarations.
    return AllScanData(totalSize, imageData, videoData, audioData)
}
