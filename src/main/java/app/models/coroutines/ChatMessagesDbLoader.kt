/*
 * Loads stored chat messages and FAQ entries from the local repositories on the IO dispatcher and
 * publishes them to the chat model's live state. It does nothing when the session settings show no
 * auth.
 */
package app.models.coroutines

import app.database.repo.ChatGetAllBlock
import app.database.repo.FaqGetAllBlock
import app.dto.RoomChatMessage
import app.model.ChatMessage
import app.model.FaqItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ChatModel

internal class ChatMessagesDbLoader(private val model: ChatModel) {
    suspend fun load() {
        if (!model.session.readSettings().hasAuth()) return

        val comparator = compareBy<RoomChatMessage> { it.id }
        // Messages are sorted by ascending id before the extra transform and the conversion into
        // ChatMessage.
        val messages = withContext(Dispatchers.IO) { ChatGetAllBlock(model.messageRepo).execute() }
            .sortedWith(comparator)
            .let { vg.x_2.x0(it) }
            .map { ChatMessage(it.id, it.from, it.message, it.time, it.files) }
            .toMutableList()

        model.sendingState.postValue(false)
        // FAQ is fetched only when exactly one message exists; zero messages or two or more are
        // posted as they are.
        if (messages.size != 1) {
            model.chatItemsState.postValue(messages)
            return
        }

        val faq = withContext(Dispatchers.IO) { FaqGetAllBlock(model.faqRepo).execute() }
            .map { FaqItem(it.id, it.contentEn, it.contentRu, it.dateUpdate, it.nameEn, it.nameRu) }

        if (faq.isNotEmpty()) {
            model.sendingState.postValue(true)
            // When FAQ is present, an entry with id -1 goes in front, so a single stored message
            // becomes a two-item list next to the posted FAQ.
            messages.add(0, ChatMessage(-1, null, null, "-1000L", null))
            model.messagesState.postValue(faq)
        }
        model.chatItemsState.postValue(messages)
    }
}
