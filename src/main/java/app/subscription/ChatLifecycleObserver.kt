/*
 * Ties a chat screen's lifecycle to a one-shot resume task. On resume it sets the chat model's
 * pending flag and launches ChatResumeTask in the model's viewModelScope. A pause or a stop clears
 * the flag, so the next resume can launch the task again.
 */
package app.subscription

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.chat.ChatResumeTask
import kotlinx.coroutines.launch

class ChatLifecycleObserver(
    private val activity: ru.nortebex.app.compose.ActivityChatNew
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        with(activity) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    val model = chatModel
                    // Launch at most once until the next pause or stop.
                    if (model.pending) return
                    model.pending = true
                    // Launching in viewModelScope ties the task's lifetime to the model rather
                    // than to the activity.
                    model.viewModelScope.launch(block = ChatResumeTask(model))
                }

                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                    chatModel.pending = false
                }

                else -> {}
            }
        }
    }
}
