/*
 * Models one chat message from the server and gives missing fields defaults. It formats its
 * timestamp into date and time text through DateTimeUtils and converts to RoomChatMessage.
 */
package app.model

import app.dto.CommonId
import app.dto.RoomChatMessage
import com.google.gson.annotations.SerializedName
import ru.evsania.api_module.utils.DateTimeUtils

data class ChatMessage(
    @SerializedName("id")
    private val id: Long,

    @SerializedName("user")
    private val _from: String?,

    @SerializedName("message")
    private val _message: String?,

    @SerializedName("date_Msg")
    private val _time: String?,

    @SerializedName("list_Attachments")
    private val _files: List<CommonId>?
) {
    fun getFiles(): List<CommonId> = _files ?: emptyList()

    fun getFrom(): String = _from ?: ""

    fun getId(): Long = id
    
    /**
     * Turns each literal backslash followed by n in the received text into a real line break.
     */
    fun getMessageText(): String = (_message ?: "").replace("\\n", "\n")

    fun getTime(): String = _time ?: ""

    fun getFormattedDate(): String {
        // Resolves to the pattern dd.MM.yyyy; the time method below builds HH:mm the same way.
        val dateFormat = "%s.%s.%s".format("dd", "MM", "yyyy")
        return DateTimeUtils.formatDate(dateFormat, getTime())
    }

    fun getFormattedTime(): String {
        val timeFormat = "%s:%s".format("HH", "mm")
        return DateTimeUtils.formatDate(timeFormat, getTime())
    }

    fun toChatMessageInfo(): RoomChatMessage {
        return RoomChatMessage(id, getFrom(), getMessageText(), getTime(), getFiles())
    }
}
