/*
 * Writes each text input into the given MutableState, replacing the previous value.
 */
package app.auth

import androidx.compose.runtime.MutableState

class TextInputCallback(
    private val state: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        state.value = input
    }
}
