/*
 * Does the same as handleSubscriptionPayError: logs the error, passes false to the pay callback
 * and clears isProcessing afterwards.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.FlowCollector
import app.logging.Loggable
import ru.nortebex.app.models.SubscriptionModel

/**
 * Second error handler for payForSaved
 */
private suspend fun FlowCollector<Any>.handleSubscriptionPayFallbackError(
    error: Throwable,
    model: SubscriptionModel,
    payCallback: suspend (Boolean) -> Unit
) {
    Loggable.onError(error, true)
    payCallback(false)
    model.isProcessing = false
}
