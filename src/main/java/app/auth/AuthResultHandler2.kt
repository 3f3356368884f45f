/*
 * Wraps handleAuthResult as a response callback: each response is forwarded together with the
 * captured context, AuthModel, scope and token, result and loading states.
 */
package app.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.BaseApiResponse
import kotlinx.coroutines.CoroutineScope
import app.model.StateResult
import ru.nortebex.app.models.AuthModel

class AuthResultHandler2(
    private val context: Context,
    private val authModel: AuthModel,
    private val scope: CoroutineScope,
    private val tokenState: MutableState<String>,
    private val stateResult: MutableState<StateResult>,
    private val loadingState: MutableState<Boolean>
) : (BaseApiResponse<*>) -> Unit {
    override fun invoke(response: BaseApiResponse<*>) {
        // The last argument is false; AuthSuccessHandler makes the same call with true, and that
        // is the only difference between the two classes.
        handleAuthResult(
            context,
            authModel,
            scope,
            tokenState,
            stateResult,
            loadingState,
            response,
            false
        )
    }
}
