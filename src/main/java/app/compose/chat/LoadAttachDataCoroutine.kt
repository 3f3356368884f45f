/*
 * Fills the preview state from local storage: first the cached attachment info and bitmap, then
 * the file saved under the message time, turned into a content URI.
 */
package app.compose.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.MutableState

import java.io.File

import app.model.AttachFileInfo
import app.model.ChatMessage

import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.api_module.modules.findSavedFile
import ru.evsania.api_module.modules.getAttachFileData
import ru.evsania.api_module.modules.saveToPublicDirectory
import app.model.bitmap
import app.model.fileData
import app.model.fileName

// Returns true when the attachment was found in local storage and got a content URI
internal suspend fun LoadAttachDataCoroutine(
    storageUtils: StorageUtils, fileId: Long, message: ChatMessage, context: Context, showImage: MutableState<Boolean>, image: MutableState<Bitmap?>, attach: MutableState<AttachFileInfo?>, data: MutableState<Uri?>,
): Boolean {
    // When no cached info exists for fileId nothing is written, so the caller's state keeps its
    // defaults.
    val attachedFileInfo: AttachFileInfo =
        storageUtils.getAttachFileData(fileId) ?: return false

    showImage.value = attachedFileInfo.isImage()

    image.value = attachedFileInfo.bitmap

    attach.value = attachedFileInfo

    // Info and bitmap are already published even if no file is found and false is returned; the
    // network response may then replace them.
    val file: File? = storageUtils.findSavedFile(message.getTime())
    data.value = StorageUtils.toContentUri(context, file)
    return data.value != null
}
