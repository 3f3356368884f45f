/*
 * Replaces the whole contents of the target snapshot list with the current value of the source
 * state.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.vpn.FileDataToSend

/**
 * Coroutine syncing local attachments list with the model state.
 */
class ChatListRefreshCoroutine(
    private val targetList: SnapshotStateList<FileDataToSend>,
    private val sourceState: State<List<FileDataToSend>>,
) {
    operator fun invoke() {
        // Clearing first keeps earlier runs from piling up duplicates; an empty source leaves the
        // list empty.
        targetList.clear()
        targetList.addAll(sourceState.value)
    }
}
