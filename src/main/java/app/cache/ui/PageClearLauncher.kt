/*
 * Starts a fresh permission request and scan as a no-argument callback. Each call first clears the
 * selected server on the calling thread. It then launches a coroutine that resets the deleting
 * flag and passes the context, launchers, helpers and state holders to requestPermissionsAndScan.
 * No guard is checked, so every call starts a new coroutine.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.utils.NotificationsUtils
import app.utils.PermissionChecker
import app.utils.SettingUtils
import app.utils.WorkScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scan.AllScanData

class PageClearLauncher(
    private val scope: CoroutineScope,
    private val selectedServer: MutableState<AllScanData?>,
    private val isDeleting: MutableState<Boolean>,
    private val context: Context,
    private val permissionChecker: PermissionChecker,
    private val androidPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val multiplePermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val notificationsUtils: NotificationsUtils,
    private val workScheduler: WorkScheduler,
    private val dialogVisible: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isEnabled: MutableState<Boolean>,
    private val intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val settingUtils: SettingUtils,
    private val resultText: MutableState<String>
    ) : () -> Unit {
    override fun invoke() {
        // This is set before launch, so observers see no selection even while the coroutine is
        // still pending.
        selectedServer.value = null
        scope.launch {
            // The reset happens inside the coroutine, so the flag is false when
            // requestPermissionsAndScan starts, and that call receives the same holder and may
            // change it.
            isDeleting.value = false
            requestPermissionsAndScan(
                context,
                permissionChecker,
                androidPermissionLauncher,
                multiplePermissionLauncher,
                notificationsUtils,
                workScheduler,
                isDeleting,
                dialogVisible,
                sheetVisible,
                isLoading,
                isEnabled,
                intentLauncher,
                settingUtils,
                resultText
            )
        }
    }
}
