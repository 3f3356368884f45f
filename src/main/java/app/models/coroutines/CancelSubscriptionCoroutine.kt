/*
 * Cancels a future subscription through the API, keeping model.loading true until the result is
 * handled and passing the outcome to onResult.
 */
package app.models.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import ru.nortebex.app.models.SubscriptionModel

class CancelSubscriptionCoroutine(
    private val model: SubscriptionModel,
    private val subscriptionId: Int,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        // Each exit path below resets this flag.
        model.loading.value = true
        model.apiModule.cancelFutureSubscription(subscriptionId)
            .onEach { response ->
                if (!response.isSuccess) {
                    onResult(false)
                    model.loading.value = false
                    return@onEach
                }
                // Clear the stored marker so subscriptions are fetched again
                val settings = model.scope.get()
                settings.lastModifySubscriptions = ""
                model.scope.save(settings)
                model.userRepo.load()
                // Always true here; it fires before the delay and refresh, while loading is still
                // true.
                onResult(response.isSuccess)
                delay(500)
                SubscriptionModel.refresh(model, 3)
                model.loading.value = false
            }
            .catch { e ->
                ErrorLogger.log(e, true)
                // Errors from the request or from the success steps end here without calling
                // onResult.
                model.loading.value = false
            }
            .collect()
    }
}
