package app.database.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the tunnel app with the given package name on the IO dispatcher.
 */
internal class TunnelAppsRemoveByPackageContinuation(
    private val repo: TunnelAppsRepo,
    private val packageName: String
) {
    /**
     * The package name is the key passed to deleteById; suspends until the delete returns.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { repo.dao.deleteById(packageName) }
}
