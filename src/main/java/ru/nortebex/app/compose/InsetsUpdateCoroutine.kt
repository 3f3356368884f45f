/*
 * Snapshots the keyboard and sending flags and computes a triple of colors with ChatColorsSuspend
 * under the Dispatchers.c context. It then writes the three results back into the ime, status bar
 * and navigation bar states.
 */
package ru.nortebex.app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.extensions.ChatColorsSuspend
import bk.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine computing three colors off the main thread from the two given flags
 * and storing them in the given states.
 */
class InsetsUpdateCoroutine(
    private val activity: ActivityChatNew,
    private val keyboardVisible: State<Boolean>,
    private val sendingState: State<Boolean>,
    private val imeInset: MutableState<Color>,
    private val statusBarInset: MutableState<Color>,
    private val navBarInset: MutableState<Color>,
) {
    suspend operator fun invoke() {
        // Both flags are read once before the context switch, so the computation uses their values
        // at call time even if the states change meanwhile.
        val keyboard = keyboardVisible.value
        val sending = sendingState.value
        val colors = withContext(
            Dispatchers.c,
            ChatColorsSuspend(
                activity,
                null,
                sending,
                keyboard
            )
        )
        // These writes run after withContext returns, back in the caller's context. First goes to
        // imeInset, second to statusBarInset and third to navBarInset, each rewrapped as a Color
        // from its value.
        imeInset.value = Color(colors.first.value)
        statusBarInset.value = Color(colors.second.value)
        navBarInset.value = Color(colors.third.value)
    }
}
