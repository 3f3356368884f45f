package ru.nortebex.app.compose

import androidx.compose.foundation.lazy.LazyListState
import app.logging.Loggable.LogHelper
import app.logging.ErrorLogger

/**
 * Coroutine run when new items arrive: logs a trace message
 * and moves the list state to item 0.
 */
class NewItemsLogCoroutine(
    private val activity: ActivityChatNew,
    private val paginator: LazyListState,
) {
    suspend operator fun invoke() {
        LogHelper.log(
            activity,
            LogHelper.getClassTag(activity),
            "On new items"
        )
        // A failure to move the list is logged and swallowed, so it never cancels the caller; the
        // trace above is already written.
        try {
            paginator.scrollToItem(0)
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
}
