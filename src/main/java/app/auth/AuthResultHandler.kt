/*
 * Routes an auth API result by its code. A 400 or 401 clears the message and hint fields and
 * resubmits the credentials with the same states. A -200 shows a not-found toast, any other
 * success goes to the hosting ActivityAuth, and anything else shows the code in a toast.
 */
package app.auth

import android.content.Context

import androidx.compose.runtime.MutableState

import app.subscription.findActivity

import managers.SessionManager

import network.ApiResult

import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel

import app.extensions.showToast as showMessage
import app.extensions.showToastResId as showToast

class AuthResultHandler(
    val context: Context,
    val messageState: MutableState<String>,
    val hintState: MutableState<String>,
    val emailState: MutableState<String>,
    val loadingState: MutableState<Boolean>,
    val model: AuthModel,
    val sessionManager: SessionManager
) : Function1<ApiResult, Unit> {

    override fun invoke(it: ApiResult) {
        when {
            // 400 and 401: the session is refreshed and the request is sent again
            it.code == 401L || it.code == 400L -> {
                sessionManager.applySettings(ClearFieldsAction(messageState, hintState))
                submitCredentials(
                    context, emailState, messageState, hintState, loadingState, model, sessionManager
                )
            }
            it.code == -200L -> {
                // showToast here is the import alias of showToastResId, so it takes a string
                // resource id; showMessage below is the text-based showToast.
                showToast(context, R.string.support_user_not_found)
            }
            // This is a safe cast, so if the context's activity is not an ActivityAuth, a success
            // result is dropped without any message.
            it.isSuccess -> {
                (findActivity(context) as? ActivityAuth)?.onAuthResult(it, 1, emailState.value, "")
            }
            else -> {
                showMessage(context, "Ошибка ${it.code}")
            }
        }
    }

}
