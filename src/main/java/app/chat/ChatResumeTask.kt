package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.ChatModel

/**
 * The chat's work on resume (ChatLifecycleObserver launches it once until the next pause or stop):
 * brings the messages up to date.
 */
class ChatResumeTask(private val model: ChatModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadMessages()
    }
}
