/*
 * Callback that writes each received string into the wrapped state, replacing its value.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState

internal class SetStringValue(
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
