package ru.nortebex.app.compose

import androidx.lifecycle.viewModelScope
import app.models.coroutines.MarkAllReadContinuation
import kotlinx.coroutines.launch

/**
 * Coroutine that starts a chat model job when the model's session is ready.
 */
class ChatModelWarmupCoroutine(
    private val activity: ActivityChatNew,
) {
    operator fun invoke() {
        val chatModelCurrent = activity.chatModel
        // Without a ready session nothing is launched and nothing is retried, so a later call has
        // to start the job.
        if (chatModelCurrent.session.current().isReady) {
            chatModelCurrent.viewModelScope.launch { MarkAllReadContinuation(chatModelCurrent)() }
        }
    }
}
