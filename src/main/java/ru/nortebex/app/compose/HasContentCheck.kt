package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.vpn.FileDataToSend

/**
 * Reports whether the composer has text or attachments to send.
 */
class HasContentCheck(
    private val attachments: SnapshotStateList<FileDataToSend>,
    private val messageText: MutableState<String>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Whitespace-only text counts as empty; one attachment alone is enough to report content.
        return !messageText.value.isBlank() || attachments.isNotEmpty()
    }
}
