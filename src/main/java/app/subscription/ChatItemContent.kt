/*
 * Renders one attachment preview per lazy-list slot. invoke reads the file at the given index from
 * items and builds a RemoveItemAction bound to the activity, that same index and listState as the
 * remove handler.
 */
package app.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.compose.chat.PreviewFileData
import app.vpn.FileDataToSend
import ru.nortebex.app.compose.RemoveItemAction

internal class ChatItemContent(
    private val items: SnapshotStateList<FileDataToSend>,
    private val activity: ru.nortebex.app.compose.ActivityChatNew,
    private val listState: SnapshotStateList<FileDataToSend>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // items[index] throws when index is outside items, so callers must pass only indices
        // within that list's size.
        PreviewFileData(
            fileData = items[index],
            onRemove = RemoveItemAction(activity, index, listState)
        )
    }
}
