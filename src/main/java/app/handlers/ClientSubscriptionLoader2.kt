/*
 * Collects the activity's client-subscription flow and builds a ClientSubscriptionLoader from each
 * emitted value and the activity. Failures go to ClientSubscriptionErrorHandler.
 */
package app.handlers

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.activities.ActivityMain

class ClientSubscriptionLoader2(
    private val activity: ActivityMain
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // collect() suspends until the flow completes. catch only sees exceptions thrown upstream
        // of it, and that includes exceptions thrown in onEach.
        activity.apiModule.getClientSubscription()
            .onEach { ClientSubscriptionLoader(it, activity) }
            .catch(ClientSubscriptionErrorHandler)
            .collect()
    }
}
