/*
 * Reads each picked Uri on the IO dispatcher, compresses it if asked, and Base64-encodes it
 * together with its name and compress flag. The whole list is then posted to the chat model in one
 * update. Any Uri that fails to read is logged and skipped, so the list may be shorter than the
 * input, or empty.
 */
package app.models.coroutines

import android.content.Context
import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vpn.FileDataToSend
import app.logging.ErrorLogger
import ru.nortebex.app.models.ChatModel

internal suspend fun ObtainFileCoroutine(
    uris: List<Uri>,
    model: ChatModel,
    context: Context,
    needCompress: Boolean
) = withContext(Dispatchers.IO) {
    val filesList: MutableList<FileDataToSend> = mutableListOf()
    uris.forEach {
        val fileName: String = model.config.getFileName(it, "")
        try {
            // If openInputStream returns null, the Uri is skipped without being logged.
            context.contentResolver.openInputStream(it)?.use {
                val bytesList: ByteArray = it.readBytes()
                val compressedBytesList: ByteArray = withContext(Dispatchers.IO) {
                    compressFileCoroutine(model, needCompress, bytesList)
                }
                val base64: String? =
                    Base64.encodeToString(
                        compressedBytesList,
                        Base64.DEFAULT
                    )
                // An empty byte array encodes to an empty string, so it is dropped here.
                if (!base64.isNullOrBlank()) {
                    filesList.add(FileDataToSend(fileName, base64, needCompress))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
    // postValue is used because this runs off the main thread.
    model.messages.postValue(filesList)
}
