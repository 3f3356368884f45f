/*
 * Carries one file for Gson serialization under the keys fileName, fileData and flag_IsImage.
 */
package app.vpn

import com.google.gson.annotations.SerializedName

data class FileDataToSend(
    @SerializedName("fileName")
    private val fileName: String,
    @SerializedName("fileData")
    private val fileData: String?,
    @SerializedName("flag_IsImage")
    private val isImage: Boolean
) {
    companion object {
        /**
         * Copies every field except the data, which replaces the old data and may be null.
         */
        fun copyWithFileData(obj: FileDataToSend, fileData: String?) = FileDataToSend(obj.fileName, fileData, obj.isImage)
    }
    fun getFileData() = fileData
    fun getFileName() = fileName
    fun isImage() = isImage
}
