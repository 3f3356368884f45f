/*
 * Replaces the stored subscriptions on IO, then calls loadActiveSubscription. An empty list leaves
 * the store empty.
 */
package app.models.coroutines

import app.model.UserSubscriptionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

suspend fun subscriptionSaveIoCoroutine(model: SubscriptionModel, subscriptions: List<UserSubscriptionInfo>): Unit = withContext(Dispatchers.IO) {
  with(model.userRepo) {
    // Clearing first keeps old rows from sitting beside the new ones.
    removeAll()
    val subscriptionsDto = subscriptions.map { it.toDto() }
    withContext(Dispatchers.IO) { insert(subscriptionsDto) }
  }
  model.loadActiveSubscription()
}
