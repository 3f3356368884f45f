/*
 * Reports a response's success to a pay action, then clears the subscription model's loading flag.
 */
package app.models.coroutines

import app.model.BaseApiResponse
import ru.nortebex.app.models.SubscriptionModel

suspend fun BaseApiResponse<*>.subscriptionPay(
    payAction: suspend (Boolean) -> Unit,
    subscriptionModel: ru.nortebex.app.models.SubscriptionModel
) {
    val success = isSuccess
    payAction(success)
    // Skipped if payAction throws.
    subscriptionModel.loading.postValue(false)
}
