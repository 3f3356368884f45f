/*
 * Replaces all stored subscription types with the given items, then reloads the active
 * subscription. It clears loading with postValue, which works off the main thread.
 */
package app.models.coroutines

import app.database.repo.TypesInfoInsertBlock
import app.database.repo.TypesInfoRemoveAllBlock
import app.model.SubscribeTypeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

suspend fun subscriptionSaveIoBlock(items: List<SubscribeTypeInfo>, model: SubscriptionModel) {
    withContext(Dispatchers.IO) {
        // Removal must finish before insertion, or the new rows would be deleted; an empty list
        // leaves no rows.
        TypesInfoRemoveAllBlock(model.settingsRepo).execute()
    }
    val dtoItems = items.map { it.toDto() }
    withContext(Dispatchers.IO) {
        TypesInfoInsertBlock(model.settingsRepo, dtoItems).execute()
    }
    model.loadActiveSubscription()
    model.loading.postValue(false)
}
