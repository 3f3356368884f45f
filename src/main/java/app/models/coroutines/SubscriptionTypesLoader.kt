/*
 * Asks the API whether a trial can be activated and syncs the model's subscription types with that
 * answer, turning loading on first. If the request fails, the error is logged and the types are
 * synced as if a trial were allowed.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.model.BaseApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.SubscriptionTypesModel

internal class SubscriptionTypesLoader(private val model: SubscriptionTypesModel) {
    suspend fun load() {
        model.loading.postValue(true)
        model.apiModule.canActivateTrial()
            .onEach(TrialFlagHandler(model))
            .catch { LoadErrorRecovery(model).invoke(this, it) }
            .collect()
    }

    internal class TrialFlagHandler(private val model: SubscriptionTypesModel) : suspend (BaseApiResponse<*>) -> Unit {
        override suspend fun invoke(response: BaseApiResponse<*>) {
            // Null data counts as true. Data of another type throws on the cast, and because
            // onEach sits upstream of catch, that exception also reaches LoadErrorRecovery.
            model.syncSubscriptionTypes(response.data as Boolean? ?: true)
        }
    }

    internal class LoadErrorRecovery(private val model: SubscriptionTypesModel) {
        suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
            ErrorLogger.log(error, true)
            model.syncSubscriptionTypes(true)
        }
    }
}
