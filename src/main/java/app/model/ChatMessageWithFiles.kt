/*
 * Outgoing message body whose annotated names are the keys Gson writes for the text and the
 * attachments.
 */
package app.model

import app.vpn.FileDataToSend
import com.google.gson.annotations.SerializedName

data class ChatMessageWithFiles(
    @SerializedName("message")
    private val message: String,

    @SerializedName("list_Attachments")
    private val files: List<FileDataToSend>
)
