/*
 * Runs a timed invalid-code signal on three Compose states owned by the caller. The caller must
 * call invoke from a coroutine, because it suspends on a delay.
 */
package app.auth

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import ru.nortebex.app.R

class InvalidCodeFeedback(
    val context: Context,
    val codeState: MutableState<String>,
    val colorState: MutableState<Color>,
    val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    // Shows the invalid code message in red for 1.5 seconds, then turns the colour back to grey
    override suspend fun invoke(scope: CoroutineScope) {
        codeState.value = context.getString(R.string.invalid_code)
        colorState.value = Color(context.getColor(R.color.red_text))
        loadingState.value = true
        delay(1500L)
        loadingState.value = false
        // Only the colour is reset here, so codeState keeps the invalid-code text until the caller
        // changes it.
        colorState.value = Color(context.getColor(R.color.auth_grey))
    }


}
