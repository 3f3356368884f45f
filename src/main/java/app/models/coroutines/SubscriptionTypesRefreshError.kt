/*
 * Flow error handler that logs the failure and then refreshes the model's subscription types with
 * the refresh flag it was built with.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector
import ru.nortebex.app.models.SubscriptionTypesModel

internal class SubscriptionTypesRefreshError(
    private val model: SubscriptionTypesModel,
    private val refresh: Boolean,
) {
    suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        ErrorLogger.log(error, true)
        model.refreshSubscriptionTypes(refresh)
    }
}
