/*
 * Wraps the saved-card DAO so each call runs on the IO dispatcher, for reading, adding, deleting
 * one or clearing stored cards.
 */
package app.database.repo

import app.data.PaymentRepo
import app.dto.RoomCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All DAO calls run on the IO dispatcher.
class PaymentRepoWrapper(val repo: PaymentRepo) {

    suspend fun getAll() = withContext(Dispatchers.IO) { repo.getAll() }

    suspend fun insert(items: List<RoomCardData>) = withContext(Dispatchers.IO) { repo.insert(items) }

    /**
     * Deletes a single card, unlike removeAll.
     */
    suspend fun remove(item: RoomCardData) = withContext(Dispatchers.IO) { repo.remove(item) }

    suspend fun removeAll() = withContext(Dispatchers.IO) { repo.removeAll() }
}
