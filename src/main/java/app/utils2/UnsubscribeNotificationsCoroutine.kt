/*
 * Unsubscribes from a Firebase messaging topic, but only when the authorization check passes. Task
 * failures go to the logging listener, while exceptions thrown while starting the call are
 * reported here.
 */
package app.utils2

import android.content.Context
import app.logging.ErrorLogger
import app.tasks.LoggingFailureListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope

class UnsubscribeNotificationsCoroutine(
    private val context: Context, private val topic: String,
    private val pushUtils: PushNotifier) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (pushUtils.authUtils.authorizedFlow(context)) {

            try {
                // The call returns once the listeners are attached, so the coroutine finishes
                // before the unsubscribe result arrives.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnSuccessListener(VoidResultHandler2(1)::invoke)
                    .addOnFailureListener(LoggingFailureListener())
            } catch (e: Exception) {
                ErrorLogger.report(e, true)
            }
        } else {
            pushUtils.fallbackPush.javaClass
        }
    }
}
