/*
 * Sets pickerState to false, then launches the activity's file picker with the plain text and PDF
 * MIME types.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState

internal class PickFileAction(
    private val activity: ActivityChatNew,
    private val pickerState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pickerState.value = false
        activity.filePickerLauncher.launch(
            arrayOf(
                "text/plain",
                "application/pdf",
            )
        )
    }
}
