/*
 * Launches SaveSubscriptionTypesCoroutine in a child of the caller's scope, then calls
 * model.loadSubscriptionTypes without waiting for the launch.
 */
package app.models.coroutines

import kotlinx.coroutines.CoroutineScope
import app.model.SubscribeTypeInfo
import kotlinx.coroutines.launch
import ru.nortebex.app.models.SubscriptionTypesModel

internal class SaveSubscriptionTypesContinuation(
val data: List<SubscribeTypeInfo>,
val model: SubscriptionTypesModel,
val forceRefresh: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope){
        scope.launch {
            SaveSubscriptionTypesCoroutine(model, data)
        }
        // This may run before the launched save completes, because the caller's scope waits for
        // it, not this method.
        model.loadSubscriptionTypes(forceRefresh)
    }
}
