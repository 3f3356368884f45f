/*
 * Reacts to a failed or unexpected login response by its code. For 400 or 401 it empties the email
 * and password fields through the settings repository and then starts loginWithPassword again with
 * the same states. For -200 it shows a "user not found" message. Any other successful response
 * goes to the auth activity, and any other failure is shown as a toast with its code.
 */
package app.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.model.BaseApiResponse
import app.utils.SettingUtils
import app.extensions.showToast
import app.extensions.showToastResId
import app.subscription.findAppActivity
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel

class AuthErrorResultHandler(
    private val context: Context,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val stateResult: MutableState<TextFieldValue>,
    private val rememberState: MutableState<Boolean>,
    private val authModel: AuthModel,
    private val repository: SettingUtils
) : (BaseApiResponse<*>) -> Unit {
    override fun invoke(errorResponse: BaseApiResponse<*>) {
        when (errorResponse.code) {
            401L, 400L -> {
                // ClearFieldsAction ignores the settings object and only blanks the two states, so
                // loginWithPassword below gets the same state holders.
                repository.applySettings(
                    ClearFieldsAction(
                        emailState,
                        passwordState
                    )
                )
                loginWithPassword(
                    context,
                    stateResult,
                    emailState,
                    passwordState,
                    rememberState,
                    authModel,
                    repository
                )
            }

            -200L -> showToastResId(context, R.string.support_user_not_found)
            else -> if (errorResponse.isSuccess) {
                // When the context does not resolve to an ActivityAuth, the cast yields null and
                // the response is dropped with no feedback.
                val activity: ActivityAuth? = context.findAppActivity() as? ActivityAuth
                // Reached only for codes other than 400, 401 and -200 whose isSuccess is true; the
                // current text of stateResult is passed as the last argument.
                activity?.handleAuthResultDefaults(errorResponse, 0, "", stateResult.value.text)
            } else {
                // For example, a failed response with code 500 shows the fixed prefix followed by
                // 500.
                showToast(context, "Ошибка " + errorResponse.code)
            }
        }
    }
}
