/*
 * Runs the send button through a chain of guards, then sends either plain text or the pending
 * files. It returns early while isSending is true, or when there are no attachments and
 * hasAttachment is false. Text of 300 or more characters shows an alert instead of sending. With
 * no pending files, the text goes to chatModel.sendMessage with a SendResultHandler; otherwise a
 * SendFilesJob is launched with a SendErrorHandler.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.models.coroutines.SendFilesJob
import app.vpn.FileDataToSend
import dialogs.AlertBuilder
import kotlinx.coroutines.launch
import ru.nortebex.app.R

/**
 * Callback for the send button: shows the length alert, sends the text, or sends the pending files.
 */
class SendMessageAction(
    private val attachments: SnapshotStateList<FileDataToSend>,
    private val activity: ActivityChatNew,
    private val isSending: State<Boolean>,
    private val hasAttachment: State<Boolean>,
    private val messageText: MutableState<String>,
    private val pendingFiles: State<List<FileDataToSend>>,
) : () -> Unit {
    override fun invoke() {
        if (isSending.value) return
        if (attachments.isEmpty() && !hasAttachment.value) return
        // A 299-character text passes this check; at 300 the alert is built and shown, and nothing
        // is sent.
        if (messageText.value.length >= 300) {
            val alert = AlertBuilder(activity)
            alert.setTitle(R.string.max_symbols_title)
            alert.setMessage(R.string.max_symbols_body)
            alert.create()
            alert.show()
            return
        }
        if (pendingFiles.value.isEmpty()) {
            activity.chatModel.sendMessage(messageText.value, SendResultHandler(activity, messageText))
        } else {
            val model = activity.chatModel
            val text = messageText.value
            val handler = SendErrorHandler(activity, messageText)
            // If the session is not ready, the files are not sent and nothing is reported here.
            if (model.session.current().isReady) {
                model.viewModelScope.launch { SendFilesJob(model, text, handler)() }
            }
        }
    }
}
