/*
 * Logs the error, then passes false to the model's loading.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import ru.nortebex.app.models.SubscriptionModel

suspend fun SubscriptionModel.handleSubscriptionTypeError(ex: Throwable) {
    ErrorLogger.log(ex, true)
    loading.i(false)
}
