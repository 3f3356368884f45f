/*
 * Completes Google sign-in from an activity result. It extracts the signed-in account, sends its
 * id and email to the backend, and routes each emitted response to GoogleAuthCollector. Any
 * failure other than cancellation is logged and clears the loading flag.
 */
package app.auth

import android.content.Context
import androidx.activity.result.ActivityResult
import app.logging.ErrorLogger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import kotlin.coroutines.cancellation.CancellationException
import ru.nortebex.app.models.AuthModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.authWithGoogle

suspend fun GoogleAuthCoroutine(
    receivedData: ActivityResult,
    apiModule: ApiModule,
    authModel: AuthModel,
    context: Context,
) {
    val task = GoogleSignIn.getSignedInAccountFromIntent(receivedData.data)
    try {
        // getResult throws ApiException when sign-in failed, and that exception lands in the
        // general catch below.
        val account = task.getResult(ApiException::class.java)
        val id = account.id
        val email = account.email
        // A missing id or email is turned into an exception, so it takes the same logging path as
        // a failed sign-in.
        if (email == null || id == null) {
            throw IllegalArgumentException("Cannot retrieve profile info")
        }
        val authCall = apiModule.authWithGoogle(id, email, "")
        authCall.collect(
            collector = GoogleAuthCollector(
                context = context,
                email = email,
            ),
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine ends as cancelled instead of being logged as
        // an error.
        throw e
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
        // Loading is cleared only here. This function leaves it untouched after a successful
        // collect.
        authModel.loading.value = false
    }
}
