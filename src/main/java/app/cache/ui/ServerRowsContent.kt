/*
 * Renders one indexed row of the app list. It passes the AppInfo at that index to appInfoBlock,
 * together with an AppToggleClick that carries the index, the shared server list and the
 * selection, connection and busy states.
 */
package app.cache.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.vpn.AppInfo
import kotlinx.coroutines.CoroutineScope

internal class ServerRowsContent(
    private val items: List<AppInfo>,
    private val servers: SnapshotStateList<AppInfo>,
    private val onSelect: (Int) -> Unit,
    private val actions: CoroutineScope,
    private val selectedState: MutableState<Int>,
    private val connectedState: MutableState<Boolean>,
    private val busyState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items supplies the row's data while servers decides the divider, so both lists must line
        // up by index; for example, with 5 servers, index 4 is the last index and shows no
        // divider. An index past items throws.
        appInfoBlock(
            serverName = items[index],
            showDivider = index != servers.lastIndex,
            clicks = AppToggleClick(
                onSelect = onSelect,
                servers = servers,
                item = index,
                actions = actions,
                selectedState = selectedState,
                connectedState = connectedState,
                busyState = busyState
            )
        )
    }
}
