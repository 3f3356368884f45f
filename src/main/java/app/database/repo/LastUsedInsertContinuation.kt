package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts the given last-used entries on the IO dispatcher.
 */
internal class LastUsedInsertContinuation(
    private val repo: LastUsedRepo,
    private val items: List<StatsLastUsedDto>
) {
    /**
     * The list is inserted as given; an empty list still makes the DAO call.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.dao.insert(items) }
}
