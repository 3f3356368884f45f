/*
 * Renders one chat message per lazy-list slot together with its neighbours. The message comes from
 * items, but the next (index+1) and previous (index-1) messages come from state.value, so both
 * lists must share indexing. For example, index 0 gives a null previous message, because getOrNull
 * returns null at either end.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.compose.chat.chatMessageItem
import app.model.ChatMessage

internal class WaveListItemContent(
    private val items: List<ChatMessage>,
    private val state: State<List<ChatMessage>>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val message = items[index]
        val previousMessage = state.value.getOrNull(index - 1)
        chatMessageItem(
            message,
            state.value.getOrNull(index + 1),
            previousMessage
        )
    }
}
