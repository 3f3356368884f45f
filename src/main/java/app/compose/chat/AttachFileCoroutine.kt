/*
 * Applies one attachment response from the server to the preview state. It saves the file data to
 * the public directory under its file name and the message time, then sets the bitmap and stores
 * the attachment through ImageSaveCoroutine on the IO dispatcher. Only after both steps are the
 * info and the content URI published and loading cleared, so the row's tap action waits for the
 * saved file.
 */
package app.compose.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.MutableState

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.model.AttachFileInfo
import app.model.BaseApiResponse
import app.model.ChatMessage

import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.api_module.modules.findSavedFile
import ru.evsania.api_module.modules.getAttachFileData
import ru.evsania.api_module.modules.saveToPublicDirectory
import app.model.bitmap
import app.model.fileData
import app.model.fileName

internal suspend fun AttachFileCoroutine(
    storageUtils: StorageUtils,
    message: ChatMessage,
    context: Context,
    showImage: MutableState<Boolean>,
    image: MutableState<Bitmap?>,
    attach: MutableState<AttachFileInfo?>,
    data: MutableState<Uri?>,
    loading: MutableState<Boolean>,
    attachApi: BaseApiResponse<AttachFileInfo>,
) {
    // A response with no data only clears the loading flag.
    val attachFileInfo = attachApi.data ?: run {
        loading.value = false
        return
    }
    // Set before saving so the slot starts growing to image size while the spinner is still
    // visible.
    showImage.value = attachFileInfo.isImage()
    val file: File? = storageUtils.saveToPublicDirectory(
        attachFileInfo.fileData,
        attachFileInfo.fileName,
        message.getTime()
    )
    withContext(Dispatchers.IO) {
        ImageSaveCoroutine(storageUtils, attachFileInfo, image, message)
    }
    attach.value = attachFileInfo
    data.value = StorageUtils.toContentUri(context, file)
    loading.value = false
}
