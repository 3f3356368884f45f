/*
 * Fetches the subscription-type update info on the IO dispatcher, handing each response to the
 * model and any failure to its error handler.
 */
package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

suspend fun getSubscribeTypeData(model: SubscriptionModel, enable: Boolean) {
    withContext(Dispatchers.IO) {
        if (enable) {
            // postValue is used because this block runs off the main thread.
            model.loading.postValue(true)
        }
        val flow = model.apiModule.getAllSubscribesLastUpdate()
        val mapped = flow.onEach { model.fetchSubscriptionType(it) }
        val excepted = mapped.catch { model.handleSubscriptionTypeError(it) }
        excepted.collect()
    }
}
