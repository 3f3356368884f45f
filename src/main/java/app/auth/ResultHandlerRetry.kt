/*
 * Adapts handleAuthResult to a one-argument callback in the same way as ResultHandler, but passes
 * true as the final flag instead of false.
 */
package app.auth

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import kotlinx.coroutines.CoroutineScope

import network.ApiResult

import ru.nortebex.app.models.AuthModel

class ResultHandlerRetry(
    val context: Context,
    val model: AuthModel,
    val scope: CoroutineScope,
    val codeState: MutableState<String>,
    val colorState: MutableState<Color>,
    val loadingState: MutableState<Boolean>
): Function1<ApiResult, Unit> {

    override fun invoke(result: ApiResult) {
        // Apart from this flag, the call matches ResultHandler's call argument for argument.
        handleAuthResult(context, model, scope, codeState, colorState, loadingState, result, true)
    }

}
