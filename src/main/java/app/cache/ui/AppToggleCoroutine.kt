/*
 * Persists one app row: reads the current repository and the row at the index from state, converts
 * the row to an entity, and inserts it without blocking the calling thread.
 */
package app.cache.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.vpn.AppInfo
import app.database.repo.TunnelAppsRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the app's new state through the repository on the IO dispatcher. */
internal suspend fun appToggleCoroutine(
    apps: SnapshotStateList<AppInfo>,
    index: Int,
    selectedServer: MutableState<TunnelAppsRepo>
) {
    // Both state reads happen on the caller's dispatcher, before the switch to IO.
    val repository = selectedServer.value
    val applications = apps[index]
    val serviceBounds = applications.toEntity()

    withContext(Dispatchers.IO) {
        repository.insertApp(serviceBounds)
    }
}
