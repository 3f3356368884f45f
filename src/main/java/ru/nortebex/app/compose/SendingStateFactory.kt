package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates a boolean state that starts as `false`.
 */
object SendingStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call returns a fresh state, so every caller owns its own flag.
        return mutableStateOf(false)
    }
}
