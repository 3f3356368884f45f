/*
 * Loads subscription type records on the IO dispatcher, wraps each in SubscribeTypeInfo and
 * publishes the list to model.tariffState, but only after
 * SubscriptionObserveCoroutine(model).run() has returned.
 */
package app.models.coroutines

import app.model.SubscribeTypeInfo
import app.database.repo.TypesInfoGetAllBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

/**
 * Загружает элементы подписки из БД и публикует их в model.tariffState.
 */
class SubscriptionItemsLoader(private val model: SubscriptionModel) {

    suspend fun load() {
        SubscriptionObserveCoroutine(model).run()
        // The blocking execute() runs on Dispatchers.IO so the calling thread is not held while
        // the query runs.
        val repo  = withContext(Dispatchers.IO) { TypesInfoGetAllBlock(model.settingsRepo).execute() }
        val items = repo.map { SubscribeTypeInfo(it) }
        model.tariffState.value = items
    }
}
