/*
 * Logs a failed saved payment, reports false to the pay callback, then clears the model's
 * isProcessing flag.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.FlowCollector
import app.logging.Loggable
import ru.nortebex.app.models.SubscriptionModel

/**
 * Error handler for payForSaved
 */
private suspend fun FlowCollector<Any>.handleSubscriptionPayError(
    error: Throwable,
    model: SubscriptionModel,
    payCallback: suspend (Boolean) -> Unit
) {
    Loggable.onError(error, true)
    payCallback(false)
    model.isProcessing = false
}
