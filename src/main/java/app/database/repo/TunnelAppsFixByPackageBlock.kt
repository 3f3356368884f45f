/*
 * Deletes stored tunnel apps that are missing from a new package list, one at a time.
 */
package app.database.repo

import app.dto.RoomAppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TunnelAppsFixByPackageBlock(private val packages: List<RoomAppInfo>, private val outer: TunnelAppsRepo) {

    // Removes stored apps whose package name is not in the given list
    suspend fun execute() {
        // Empty input returns early, so an empty list never deletes every stored row.
        if (packages.isEmpty()) return

        val hostsInDatabase = outer.dao.getAll().map { it.packageName }
        if (hostsInDatabase.isEmpty()) return

        val hostsInResult = packages.map { it.packageName }
        // Stored [a, b, c] checked against input [b] leaves a and c to remove.
        val hostsToRemove = hostsInDatabase.filter { hostsInResult.contains(it) == false }
        for (i in hostsToRemove) {
            // Each deletion runs in turn on the IO dispatcher, not as one batch.
            withContext(Dispatchers.IO) {
                TunnelAppsRemoveByPackageContinuation(outer, i).invoke()
            }
        }
    }
}
