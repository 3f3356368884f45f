/*
 * Shows a temporary invalid-code error by writing to three Compose states that the caller owns and
 * reads.
 */
package app.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import ru.nortebex.app.R

class AuthEmailCodeHandleResult (
    private val context: Context,
    private val errorText: MutableState<String>,
    private val errorColor: MutableState<Color>,
    private val errorVisible: MutableState<Boolean>
) {

    // Shows the invalid-code error for 1.5 seconds, then restores the default colour.
    suspend fun handleResult() {
        errorText.value = context.getString(R.string.invalid_code)
        errorColor.value = Color(context.getColor(R.color.red_text))
        errorVisible.value = true
        // If the calling coroutine is cancelled during this delay, the two lines below never run
        // and the error stays visible in red.
        delay(1500)
        errorVisible.value = false
        errorColor.value = Color(context.getColor(R.color.auth_grey))
    }
}
