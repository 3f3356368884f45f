/*
 * Reloads chat messages every five seconds while the model is pending. On each pass with auth, it
 * starts a separate mark-all-read job in the view model scope.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.nortebex.app.models.ChatModel

internal class ChatMessagesPoller(private val model: ChatModel) {
    suspend fun poll() {
        if (!model.pending) return

        model.loadMessages()
        delay(5000)
        while (true) {
            if (model.session.readSettings().hasAuth()) {
                model.viewModelScope.launch {
                    MarkAllReadContinuation(model)()
                }
            }
            // Pending is checked after the mark-read launch, so one more mark-read starts after
            // pending clears.
            if (!model.pending) break
            model.loadMessages()
            delay(5000)
        }
    }
}
