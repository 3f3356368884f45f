/*
 * When a Play Services task fails, this logs the error and falls back to startGoogleSignIn with
 * the same context, launcher and auth model.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.logging.ErrorLogger
import com.google.android.gms.tasks.OnFailureListener
import ru.nortebex.app.models.AuthModel
import app.auth.AuthScreen2.startGoogleSignIn

class GoogleSignInFailureListener(
    private val context: Context,
    private val googleIntent: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val authModel: AuthModel,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorLogger.logError(e, true)
        // The fallback uses the plain Intent launcher held here, so the failure is not surfaced to
        // the user beyond the log.
        startGoogleSignIn(context, googleIntent, authModel)
    }
}
