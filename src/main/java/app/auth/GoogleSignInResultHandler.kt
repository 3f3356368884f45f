/*
 * Takes a BeginSignInResult and launches its pending intent through an IntentSenderRequest
 * launcher so the sign-in UI opens. The outcome then arrives at that launcher's result callback.
 * If the intent cannot be sent, the loading flag is cleared and an auth error toast is shown.
 */
package app.auth

import android.content.Context
import android.content.IntentSender
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.extensions.showToastResId
import com.google.android.gms.auth.api.identity.BeginSignInResult
import ru.nortebex.app.R
import ru.nortebex.app.models.AuthModel

class GoogleSignInResultHandler(
    private val signInLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val authModel: AuthModel,
    private val context: Context,
) : Function1<BeginSignInResult, Unit> {
    override fun invoke(result: BeginSignInResult) {
        try {
            val intentSender = result.pendingIntent.intentSender
            signInLauncher.launch(
                IntentSenderRequest
                    .Builder(intentSender)
                    .build(),
            )
        } catch (e: IntentSender.SendIntentException) {
            // Only SendIntentException is caught here. Any other exception from launch propagates
            // to whoever invoked this handler.
            authModel.loading.value = false
            context.showToastResId(R.string.error_auth)
        }
    }
}
