/*
 * Supplies the bottom sheet's column body: on each call it either skips the whole group or emits a
 * LazyColumn whose items come from a ChatSheetContent built from the same hint state, activity and
 * sending state.
 */
package ru.nortebex.app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import lowered.composed

/**
 * Bottom sheet content wrapper: LazyColumn inside ModalBottomSheet.
 */
class ChatBottomSheetContent(
    private val hintVisible: State<Boolean>,
    private val activity: ActivityChatNew,
    private val sendingState: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
        // When the changed flags and the composer both allow skipping, nothing is re-emitted.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()

        } else {
            composed(composer) { LazyColumn(content = ChatSheetContent(hintVisible, activity, sendingState)) }
        }
    }
}
