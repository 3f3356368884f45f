package app.cache.ui

import android.content.Context
import android.content.Intent
import app.utils.ExportAction
import app.utils.PagesAction
import app.utils.PagesRepository
import app.utils.ScanActions
import ru.evsania.api_module.modules.ScanCache
import scan.ScanResult

/**
 * The scan button's click as ScanButtonItem builds it (its fields in its order): ClearGuardLauncher
 * with the same values in that class's order, placed as ScanStatusBanner places them for
 * PageClearLauncher.
 */
@Suppress("FunctionName")
internal fun ScanButtonAction(
    context: Context,
    pageLauncher: d.j_2<androidx.activity.result.IntentSenderRequest, f.a_2>,
    pageLauncherSecondary: d.j_2<androidx.activity.result.IntentSenderRequest, f.a_2>,
    permissionLauncher: d.j_2<String, Boolean>,
    permissionsLauncher: d.j_2<Array<String>, Map<String, Boolean>>,
    addServerLauncher: d.j_2<Intent, f.a_2>,
    scanResult: q0.k1_2<ScanResult?>,
    isScanning: q0.k1_2<Boolean>,
    showDialog: q0.k1_2<Boolean>,
    showRationale: q0.k1_2<Boolean>,
    permissionGranted: q0.k1_2<Boolean>,
    isEnabled: q0.k1_2<Boolean>,
    hasPages: q0.k1_2<Boolean>,
    scanLabel: q0.k1_2<String>,
    isClearing: q0.n3_2<Boolean>,
    viewModel: bk.g0_2,
    evsaniaApi: ScanCache,
    pagesAction: PagesAction,
    exportAction: ExportAction,
    scanActions: ScanActions,
    pagesRepository: PagesRepository
) = ClearGuardLauncher(
    viewModel, isClearing, scanResult, context, pageLauncher, pageLauncherSecondary, evsaniaApi,
    isScanning, exportAction, permissionLauncher, permissionsLauncher, pagesAction, pagesRepository,
    showRationale, permissionGranted, showDialog, isEnabled, hasPages, addServerLauncher, scanActions,
    scanLabel
)
