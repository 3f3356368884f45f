package app.cache.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.vpn.AppInfo
import app.database.repo.TunnelAppsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for an app row. Unless one of the two flags is set, toggles the
 * app's selection in the list and saves it in a coroutine; [onToggle] receives
 * whether the toggle took place.
 */
internal class AppToggleClick(
    private val onToggle: (Boolean) -> Unit,
    private val apps: SnapshotStateList<AppInfo>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val locked: MutableState<Boolean>,
    private val selectedServer: MutableState<TunnelAppsRepo>
) : () -> Unit {

    override fun invoke() {
        // While either flag is set, the click is reported as rejected and the list is left
        // untouched.
        if (busy.value || locked.value) {
            onToggle(false)
            return
        }

        onToggle(true)
        val applications = apps[index]
        val isSelected = applications.isSelected

        // The element is replaced rather than changed in place, so the snapshot list records a
        // change.
        apps[index] = AppInfo.withSelected(
            appInfo = apps[index],
            isSelected = isSelected.not()
        )

        // Runs after the list update, so the saved entry carries the toggled value.
        scope.launch {
            appToggleCoroutine(apps, index, selectedServer)
        }
    }

}
