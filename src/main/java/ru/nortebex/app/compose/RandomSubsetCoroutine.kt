/*
 * Fills the selection only when it is empty. A shuffled copy of the source is added, cut to its
 * first five items when it is longer.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.logging.ErrorLogger
import app.model.FaqItem

/**
 * Coroutine that fills an empty selection with up to five random FAQ items.
 */
class RandomSubsetCoroutine(
    private val selection: SnapshotStateList<FaqItem>,
    private val sourceState: State<List<FaqItem>>,
) {
    operator fun invoke() {
        if (selection.isNotEmpty()) return
        // Shuffling a copy leaves the source state's list untouched. A source of 3 items yields
        // all 3; one of 8 yields 5.
        val allQuestions = sourceState.value.toMutableList()
        allQuestions.shuffle()
        var selected: List<FaqItem> = allQuestions
        try {
            if (allQuestions.size > 5)
                selected = allQuestions.subList(0, 5)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }
        // The selection is already known to be empty, so this adds exactly the chosen items.
        selection.clear()
        selection.addAll(selected)
    }
}
