/*
 * Cancels the given subscription through the API and handles each response: it clears the stored
 * lastModifySubscriptions, reloads the user, reports success to the callback and refreshes the
 * model half a second later. Any error is logged instead.
 */
package app.models.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import ru.nortebex.app.models.SubscriptionModel

internal class CancelSubscriptionContinuation(
    val model: SubscriptionModel,
    val subscriptionId: Int?,
    private val callback: (isSuccess: Boolean) -> Unit
) {
    suspend operator fun invoke(){
        model.loading.i(true)
        // subscriptionId must not be null here, because !! throws before the flow is built, and
        // the catch below never sees that error.
        model.apiModule.cancelSubscription(subscriptionId!!).onEach {
            val newSetting = model.scope.get()
            newSetting.lastModifySubscriptions = ""

            model.scope.save(newSetting)

            model.userRepo.reload()
            callback(it.isSuccess())
            delay(500)
            model.refresh(3)
            model.loading.i(false)
        }.catch {
            ErrorLogger.log(it, true)
            model.loading.i(false)
        }.collect()
    }
}
