package app.cache.ui

import app.database.repo.TunnelAppsRepo
import app.vpn.AppInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Maps every item and inserts the result through the repo currently held in filterState; it
 * suspends, so call it from a coroutine.
 */
class SyncTunnelAppsAction(
    private val items: SnapshotStateList<AppInfo>,
    private val filterState: MutableState<TunnelAppsRepo>
) {

    // Оператор invoke позволяет вызывать класс как обычную функцию
    suspend operator fun invoke() {
        // Маппинг и сохранение через репозиторий
        // items превращается в список Entity
        filterState.value.insert(items.map { it.toEntity() })
    }
}
