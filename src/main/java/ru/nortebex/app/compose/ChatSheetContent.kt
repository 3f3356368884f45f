package ru.nortebex.app.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.subscription.WaveLambdas

/**
 * LazyColumn content for the attachment bottom sheet.
 */
class ChatSheetContent(
    private val hintVisible: State<Boolean>,
    private val activity: ActivityChatNew,
    private val sendingState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Insertion order is screen order: send item, spacer 24, attachment sheet, spacer 32,
     * diagnostics, hint, spacer 64. hintVisible is shared by three items, so one change updates
     * all of them.
     */
    override fun invoke(scope: LazyListScope) {
        val sendContent = y0.a_2(
            -1411101844,
            SendFileItemContent(hintVisible),
            true
        )
        scope.item(null, null, sendContent)
        scope.item(null, null, WaveLambdas.spacerContent24)
        val sendFileItem = y0.a_2(
            440933028,
            ComposeAttachmentSheet(hintVisible, activity, sendingState),
            true
        )
        scope.item(null, null, sendFileItem)
        scope.item(null, null, WaveLambdas.spacerContent32)
        val diagnosticsContent = y0.a_2(
            1897252262,
            DiagnosticsItemContent(activity, sendingState),
            true
        )
        scope.item(null, null, diagnosticsContent)
        val hintContent = y0.a_2(
            477928231,
            FilePickerHintItem(hintVisible),
            true
        )
        scope.item(null, null, hintContent)
        scope.item(null, null, WaveLambdas.spacerContent64)
    }
}
