/*
 * Converts the given FAQ items to their stored form on the IO dispatcher, inserts them through the
 * repository, then reloads the model's items from the database.
 */
package app.models.coroutines

import app.model.FaqItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.FaqModels

suspend fun FaqModels.saveItems(items: List<FaqItem>) {
    withContext(Dispatchers.IO) {
        val ormFaqItems = items.map { it.convert() }
        withContext(Dispatchers.IO) { app.database.repo.FaqInsertBlock(repository, ormFaqItems).execute() }
        loadItemsFromDb()
    }
}
