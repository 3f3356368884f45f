/*
 * Builds the attachment sheet's lazy list as a fixed sequence of seven single items, each without
 * key or content type. In order, they are the send-file content, a WaveLambdas spacer, the
 * attachment sheet, a second spacer, the diagnostics item, the file-picker hint and a final
 * spacer.
 */
package ru.nortebex.app.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.subscription.WaveLambdas
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import y0.item

/**
 * LazyColumn content for the attachment bottom sheet.
 */
class ChatSheetContent(
    private val hintVisible: State<Boolean>,
    private val activity: ActivityChatNew,
    private val sendingState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Wrapped in a lambda so that SendFileItemContent reads hintVisible when the item
        // composes, not when the list is built.
        val sendContent: @Composable LazyItemScope.() -> Unit = { SendFileItemContent(hintVisible) }
        scope.item(null, null, sendContent)
        scope.item(null, null, WaveLambdas.spacerContent24)
        val sendFileItem: @Composable LazyItemScope.() -> Unit = { ComposeAttachmentSheet(hintVisible, activity, sendingState) }
        scope.item(null, null, sendFileItem)
        scope.item(null, null, WaveLambdas.spacerContent32)
        // Unlike the earlier items, the diagnostics and hint items are class instances,
        // DiagnosticsItemContent and FilePickerHintItem. Each is passed through y0.a_2 with a
        // fixed number and true before it is added.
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
