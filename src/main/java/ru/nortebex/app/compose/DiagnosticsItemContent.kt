/*
 * Renders the diagnostics row of the attachment sheet as a SendFileItem with the
 * pick_diagnostic_data title and the send_diagnostic icon. Tapping it runs a SendDiagnosticsAction
 * built from the same activity and sending state.
 */
package ru.nortebex.app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.chat.SendFileItem
import ru.nortebex.app.R
import lowered.composed

/**
 * Content for the diagnostics-data item in the attachment LazyColumn.
 */
class DiagnosticsItemContent(
    private val activity: ActivityChatNew,
    private val sendingState: MutableState<Boolean>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, i: Int) {
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()

        } else {
            // A new SendDiagnosticsAction is created on each composition pass. The shape comes
            // from g0.g_2.a(14), and showState and withStartPadding are fixed to true.
            composed(composer) { SendFileItem(
                shape = g0.g_2.a(14),
                showState = true,
                withStartPadding = true,
                titleResId = R.string.pick_diagnostic_data,
                iconResId = R.drawable.send_diagnostic,
                onClick = SendDiagnosticsAction(activity, sendingState)
            ) }
        }
    }
}
