/*
 * Stores each TextLayoutResult it receives into the given Compose state, so composables reading
 * that state recompose with the latest layout.
 */
package app.auth

import androidx.compose.runtime.MutableState

class StateSetter(
    private val state: MutableState<androidx.compose.ui.text.TextLayoutResult>,
) : Function1<androidx.compose.ui.text.TextLayoutResult, Unit> {
    override fun invoke(res: androidx.compose.ui.text.TextLayoutResult) {
        state.value = res
    }
}
