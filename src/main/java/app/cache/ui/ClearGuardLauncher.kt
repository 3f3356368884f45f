/*
 * Runs a page-clearing flow as a no-argument callback, so it can be passed wherever a click
 * handler is expected. The constructor captures a coroutine scope, UI state holders,
 * activity-result launchers and helper objects. On each call, invoke reads the clearFlag guard
 * and, only while it is false, forwards everything except the scope and the flag to clearPages
 * inside a new coroutine. The MutableState holders are passed as objects, so clearPages updates
 * the same state the caller observes.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.utils.NotificationsUtils
import app.utils.PermissionChecker
import app.utils.SettingUtils
import app.utils.WorkScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.evsania.api_module.modules.ScanCache
import scan.AllScanData

/**
 * Holds no state beyond its constructor arguments, and clearFlag is read when invoke runs, not
 * when this object is built.
 */
class ClearGuardLauncher(
    private val scope: CoroutineScope,
    private val clearFlag: State<Boolean>,
    private val selectedServer: MutableState<AllScanData?>,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val settingsLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val scanCache: ScanCache,
    private val isScanning: MutableState<Boolean>,
    private val permissionChecker: PermissionChecker,
    private val androidPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val multiplePermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val notificationsUtils: NotificationsUtils,
    private val workScheduler: WorkScheduler,
    private val dialogVisible: MutableState<Boolean>,
    private val sheetVisible: MutableState<Boolean>,
    private val isDeleting: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isEnabled: MutableState<Boolean>,
    private val intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val settingUtils: SettingUtils,
    private val resultText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val value = clearFlag.value
        // When the flag is true nothing is launched and the call returns at once, so repeated
        // calls while it is set do nothing.
        if (!value) {
            scope.launch {
                // launch returns immediately and clearPages runs as a child of scope, so it is
                // cancelled with that scope; the positional arguments must follow clearPages'
                // parameter order.
                clearPages(
                    selectedServer,
                    context,
                    permissionLauncher,
                    settingsLauncher,
                    scanCache,
                    isScanning,
                    permissionChecker,
                    androidPermissionLauncher,
                    multiplePermissionLauncher,
                    notificationsUtils,
                    workScheduler,
                    dialogVisible,
                    sheetVisible,
                    isDeleting,
                    isLoading,
                    isEnabled,
                    intentLauncher,
                    settingUtils,
                    resultText
                )
            }
        }
    }
}
