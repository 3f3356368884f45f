/*
 * Callback object that sets the wrapped boolean state to true when invoked.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState

internal class SetBooleanTrue(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
