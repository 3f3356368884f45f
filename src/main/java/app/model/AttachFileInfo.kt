/*
 * Wraps an attachment whose content arrives as Base64 text and decodes it on demand into a byte
 * count or an Android bitmap. Both paths log decode errors and fall back to 0 or null. The
 * extension properties expose the getters under the names the chat views read.
 */
package app.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.logging.ErrorLogger
import com.google.gson.annotations.SerializedName

data class AttachFileInfo(
    @SerializedName("id")
    private var id: Long,

    @SerializedName("fileData")
    private var _fileData: String?,

    @SerializedName("fileName")
    private var _fileName: String?,

    @SerializedName("flag_IsImage")
    private var isImage: Boolean
) {
    fun getFileData(): String = _fileData ?: ""

    fun getFileName(): String = _fileName ?: ""

    // Size in bytes of the Base64-decoded file data
    fun getFileSize(): Long {
        if (getFileData().isBlank()) return 0L
        return try {
            Base64.decode(getFileData(), Base64.DEFAULT).size.toLong()
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            0L
        }
    }

    fun getId(): Long = id

    fun getBitmap(): Bitmap? {
        return try {
            if (getFileData().isBlank())
                return null

            val fileDataByteArray = Base64.decode(getFileData(), Base64.DEFAULT)
            // BitmapFactory returns null when the bytes are not a decodable image, so callers get
            // null both for bad Base64 and for non-image data.
            BitmapFactory.decodeByteArray(fileDataByteArray, 0, fileDataByteArray.size)
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            null
        }
    }

    fun isImage(): Boolean = isImage
}

// Property names the chat views read.
val AttachFileInfo.fileData: String get() = getFileData()
val AttachFileInfo.fileName: String get() = getFileName()
val AttachFileInfo.fileSize: Long get() = getFileSize()
val AttachFileInfo.bitmap: Bitmap? get() = getBitmap()
val AttachFileInfo.name: String get() = getFileName()
val AttachFileInfo.size: Long get() = getFileSize()
val AttachFileInfo.content: String get() = getFileData()
val AttachFileInfo.isImage: Boolean get() = isImage()
