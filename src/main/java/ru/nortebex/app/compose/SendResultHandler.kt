/*
 * On success it empties messageState so the input clears; on failure it leaves the typed text in
 * place and shows the error_while_send_message toast.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import app.extensions.showToastResId
import ru.nortebex.app.R

internal class SendResultHandler(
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
