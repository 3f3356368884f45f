/*
 * Calls subscriptionSaveIoCoroutine directly in the caller's context. That function switches to IO
 * itself.
 */
package app.models.coroutines

import app.model.UserSubscriptionInfo
import ru.nortebex.app.models.SubscriptionModel

suspend fun subscriptionSaveCoroutine(model: SubscriptionModel, subscriptions: List<UserSubscriptionInfo>): Unit =
    subscriptionSaveIoCoroutine(model, subscriptions)
