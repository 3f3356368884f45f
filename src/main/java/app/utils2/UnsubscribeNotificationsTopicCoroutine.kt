/*
 * Runs the unsubscribe for the fixed "notifications" topic on the IO dispatcher. Any exception
 * that escapes is reported rather than rethrown.
 */
package app.utils2

import android.content.Context
import app.logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnsubscribeNotificationsTopicCoroutine (
    private val pushUtils: PushNotifier, private val context: Context) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // withContext returns when that block returns, which happens before the messaging task
            // completes.
            withContext(
                Dispatchers.IO,
                UnsubscribeNotificationsCoroutine(context, "notifications", pushUtils)
            )
        } catch (e: Exception) {
            ErrorLogger.report(e, true)
        }
    }
}
