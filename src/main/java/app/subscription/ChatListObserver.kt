/*
 * Forwards the list of URIs returned by an activity result to the chat model of the owning screen,
 * with scrolling enabled.
 */
package app.subscription

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import ru.nortebex.app.compose.ActivityChatNew

class ChatListObserver(private val activity: ActivityChatNew) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        activity.chatModel.onItemsSelected(activity, result, enableScroll = true)
    }
}
