/*
 * Loads the stored subscription types and filters them by trial days. When orderable is true it
 * keeps those with trial days, and otherwise those with none. It sorts the result with
 * ValueComparator, then posts the list and a cleared loading flag.
 */
package app.models.coroutines

import app.database.repo.TypesInfoGetAllBlock
import app.model.SubscribeTypeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionTypesModel

suspend fun subscriptionTypesLoadJob(model: SubscriptionTypesModel, orderable: Boolean) {
    withContext(Dispatchers.IO) {
        val dtos = withContext(Dispatchers.IO) {
            TypesInfoGetAllBlock(model.settingsRepo).execute()
        }
        val items = dtos.map { SubscribeTypeInfo(it) }
        // trialDays 7 passes only when orderable and 0 only when not; a negative value passes
        // neither.
        val filtered = if (orderable) {
            items.filter { it.trialDays >= 1 }
        } else {
            items.filter { it.trialDays == 0 }
        }
        val sorted = filtered.sortedWith(ValueComparator())
        model.typesState.postValue(sorted)
        model.loading.postValue(false)
    }
}
