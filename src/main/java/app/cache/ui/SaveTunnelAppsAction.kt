/*
 * Inserts every listed app, as an entity, through the repository the state holds at call time.
 * Callers must run it inside a coroutine.
 */
package app.cache.ui

import app.database.repo.TunnelAppsRepo
import app.vpn.AppInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class SaveTunnelAppsAction(
    private val items: SnapshotStateList<AppInfo>,
    private val filterState: MutableState<TunnelAppsRepo>
) {
    suspend operator fun invoke() {
        filterState.value.insert(items.map { it.toEntity() })
    }
}
