/*
 * A suspend-lambda class, so the blocking subscription read can be passed to withContext like any
 * other block.
 */
package app.database.repo

import app.dto.RoomUserSubscriptionInfo
import kotlinx.coroutines.CoroutineScope

/** Reads every stored subscription; run with withContext(dispatcher, SubscriptionGetAllCoroutine(repo)). */
class SubscriptionGetAllCoroutine(private val repo: SubscriptionRepoAccess) : suspend (CoroutineScope) -> ArrayList<RoomUserSubscriptionInfo> {
    /**
     * The scope is unused; the result is repo.getAll() unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): ArrayList<RoomUserSubscriptionInfo> = repo.getAll()
}
