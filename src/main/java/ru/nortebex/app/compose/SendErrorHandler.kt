/*
 * Handles a send result: success clears the text in messageState, while failure keeps it and shows
 * the error_while_send_message toast.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import app.extensions.showToastResId
import ru.nortebex.app.R

internal class SendErrorHandler(
    private val activity: ActivityChatNew,
    private val messageState: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            messageState.value = ""
        } else {
            activity.showToastResId(R.string.error_while_send_message)
        }
    }
}
