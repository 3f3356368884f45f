/*
 * Runs subscriptionSaveIoBlock on the IO dispatcher; the block also switches to IO around each
 * database step.
 */
package app.models.coroutines

import app.model.SubscribeTypeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

suspend fun subscriptionSaveJob(items: List<SubscribeTypeInfo>, model: SubscriptionModel) {
    withContext(Dispatchers.IO) {
        subscriptionSaveIoBlock(items, model)
    }
}
