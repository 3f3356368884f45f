/*
 * Sends a text message with the model's pending file attachments, reports the result through the
 * callback and reloads the chat. The pending list is cleared only when the response reports
 * success. loadMessages runs after every emitted response but not after a thrown error.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.model.BaseApiResponse
import app.model.ChatMessageWithFiles
import app.vpn.FileDataToSend
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.ChatModel

class SendFilesJob(
    private val model: ChatModel,
    private val text: String,
    private val callback: ((success: Boolean) -> Unit)
) {
    suspend operator fun invoke() {

        model.loadingLiveData.postValue(true)
        val messages = model.messages.value
            .map {
                // Line breaks are removed from each file's data before sending; null file data
                // stays null.
                FileDataToSend.copyWithFileData(it,
                    it.getFileData()?.replace("\n", "")
                )
            }

        val sendResult = model.api.sendMessageWithFile(
            ChatMessageWithFiles(message = text, files = messages)
        )
        sendResult
            .onEach { result: BaseApiResponse<String> ->
                callback.invoke(result.isSuccess())
                if (result.isSuccess()) model.messages.clear()
                model.loadingLiveData.postValue(false)
                model.loadMessages()
            }
            .catch {
                ErrorLogger.log(it, true)
                callback.invoke(false)
                model.loadingLiveData.postValue(false)
            }
            .collect()

    }
}
