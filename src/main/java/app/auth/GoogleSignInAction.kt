/*
 * Finishes a Google sign-in from the activity result. It reads the ID token with the stored
 * SignInClient and decodes the token's claims off the main thread. The user id and email are then
 * sent to the Google auth endpoint, and each response goes to the auth activity through
 * GoogleAuthResultCollector. A cancelled result, a blank token or undecodable claims clear the
 * loading flag and stop. Any other exception is logged and the sign-in launcher is started again.
 */
package app.auth

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import app.auth.GoogleSignInAction.GoogleAuthResultCollector
import app.model.BaseApiResponse
import app.model2.GoogleUserInfo
import app.extensions.showToastResId
import app.logging.ErrorLogger
import app.subscription.findAppActivity
import app.utils2.GoogleClaimsDecoder
import app.auth.AuthScreen2.startGoogleSignIn
import ru.evsania.api_module.modules.authWithGoogle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import java.util.concurrent.CancellationException

class GoogleSignInAction(
    private val result: ActivityResult,
    private val context: Context,
    private val authModel: AuthModel,
    private val apiModule: ApiModule,
    private val signInClientState: MutableState<SignInClient>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    /**
     * Every path that ends normally sets authModel.loading to false, and so does the cancellation
     * path. Only the generic exception path leaves it as it is and relaunches sign-in instead.
     */
    suspend operator fun invoke() {
        try {
            if (result.resultCode == RESULT_CANCELED) {
                // Throwing here sends a user cancel to the CancellationException branch, which
                // clears loading without logging or relaunching.
                throw CancellationException("Canceled by user")
            }
            val client = signInClientState.value
            // Any failure to extract the credential falls to the generic catch, which logs it and
            // restarts the sign-in flow.
            val credential: SignInCredential = client.getSignInCredentialFromIntent(result.data)
            val token: String? = credential.googleIdToken
            if (token != null && token.isNotBlank()) {
                // получаем данные пользователя по токену
                val googleUserInfo: GoogleUserInfo? = withContext(Dispatchers.IO) {
                    // Decoding runs on Dispatchers.IO, and the function suspends until it returns.
                    GoogleClaimsDecoder.decode(token)
                }
                if (googleUserInfo != null) {
                    val userId = googleUserInfo.getUserId()
                    val email = googleUserInfo.getEmail()
                    // A blank id or email makes require throw IllegalArgumentException, which is
                    // treated like any other failure: it is logged and sign-in is relaunched.
                    require(userId.isNotBlank())
                    require(email.isNotBlank())

                    // непосредственно отправка запроса с данными для авторизации через Google
                    apiModule.authWithGoogle(userId, email, "")
                        .collect(GoogleAuthResultCollector(context, email))
                    // collect suspends until the auth flow completes, so loading is cleared only
                    // after every response has been handed to the activity.
                    authModel.loading.value = false
                } else {
                    // показываем сообщение об ошибке авторизации и прерываем дальнейшую
                    // обработку
                    showToastResId(context, R.string.error_auth)
                    authModel.loading.value = false
                }
            } else {
                // показываем сообщение об ошибке авторизации и прерываем дальнейшую
                // обработку
                showToastResId(context, R.string.error_auth)
                authModel.loading.value = false
            }
        } catch (e: CancellationException) {
            // This catch must come before the Exception one, because CancellationException is also
            // an Exception. It also catches coroutine cancellation, since that type is the same
            // class on the JVM.
            authModel.loading.value = false
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            // Restarts the sign-in with the same launcher, so every unexpected error puts the user
            // back into the Google account picker.
            startGoogleSignIn(context, launcher, authModel)
        }
    }

    /**
     * Passes each auth response to ActivityAuth with the value 2 and the signed-in email; nothing
     * happens if the context does not resolve to that activity.
     */
    class GoogleAuthResultCollector(
        private val context: Context,
        private val email: String
    ) : FlowCollector<BaseApiResponse<*>> {

        override suspend fun emit(value: BaseApiResponse<*>) {
            val activity: ActivityAuth? = context.findAppActivity() as? ActivityAuth
            activity?.handleAuthResultDefaults(value, 2, email, "")

        }
    }
}
