/*
 * Content lambda for the animated banner. Each invocation passes o0.p0_2.b a new
 * PageClearLauncher, built from all sixteen fields in declaration order, together with
 * PageComposables.clearButtonContent. Unlike the item lambdas, it makes no flags or composer.t()
 * test before emitting.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import bk.g0_2
import app.utils.ExportAction
import app.utils.PagesAction
import app.utils.PagesRepository
import app.utils.ScanActions
import q0.k1_2
import scan.ScanResult

class ScanStatusBanner(
    val scope: g0_2,
    val scanResult: k1_2<ScanResult?>,
    val isScanning: k1_2<Boolean>,
    val context: Context,
    val cameraController: ExportAction,
    val permissionLauncher: d.j_2<String, Boolean>,
    val permissionsLauncher: d.j_2<Array<String>, Map<String, Boolean>>,
    val settings: PagesAction,
    val prefs: PagesRepository,
    val dialogOpen: k1_2<Boolean>,
    val sheetOpen: k1_2<Boolean>,
    val isBusy: k1_2<Boolean>,
    val isReady: k1_2<Boolean>,
    val intentLauncher: d.j_2<Intent, f.a_2>,
    val serversRepository: ScanActions,
    val textState: k1_2<String>
) : (w.s_2, q0.j_2, Int) -> Unit {

    override fun invoke(animatedVisibility: w.s_2, composer: q0.j_2, flags: Int) {
        // The field names reflect positions, not the caller's names: ScanButtonItem fills
        // isScanning with its showDialog and textState with its scanLabel, and those values reach
        // PageClearLauncher unchanged.
        o0.p0_2.b(
            PageClearLauncher(
                scope, scanResult, isScanning, context, cameraController,
                permissionLauncher, permissionsLauncher, settings, prefs,
                dialogOpen, sheetOpen, isBusy, isReady, intentLauncher,
                serversRepository, textState
            ),
            null, false, null, null, null, null, null, null,
            PageComposables.clearButtonContent,
            composer, 805306368, 510
        )
    }
}
