/*
 * Starts sending diagnostic data in the chat model's viewModelScope on Dispatchers.c, then clears
 * the sending flag.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.models.coroutines.sendDiagnosticData
import bk.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for sending diagnostic data from the attachment sheet.
 */
class SendDiagnosticsAction(
    private val activity: ActivityChatNew,
    private val sendingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val model = activity.chatModel
        model.viewModelScope.launch(Dispatchers.c) { model.sendDiagnosticData(activity) }
        // The flag is set to false right after the launch, without waiting for the send to finish.
        sendingState.value = false
    }
}
