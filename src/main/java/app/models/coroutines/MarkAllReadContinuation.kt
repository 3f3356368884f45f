/*
 * Asks the chat API to mark every message read. It collects the flow only for its side effect,
 * ignores each emitted value and logs any error.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import ru.nortebex.app.models.ChatModel

class MarkAllReadContinuation(private val chatModel: ChatModel) {
    suspend operator fun invoke() {

        chatModel.api.markAsReadAllMessages().onEach {

        }.catch {
            ErrorLogger.log(it, true)
        }.collect()
    }


}
