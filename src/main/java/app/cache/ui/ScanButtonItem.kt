/*
 * Builds the scan section as two nested layout levels, the inner one wrapping a button that
 * carries a ScanButtonAction built from every constructor value. The button's brush, label text
 * and label color are worked out again on each invocation from isClearing.value and
 * scanResult.value. After the button comes an androidx.compose.animation call. It gets
 * ScanStatusBanner as content and a flag that is true only when scanResult holds a result with
 * nonzero totalSize. The class keeps no state of its own; all shared values live in the holders
 * passed in.
 */
package app.cache.ui

import android.content.Context
import j1.*
import o0.*
import q0.*
import android.content.Intent
import app.utils.ExportAction
import app.utils.PagesAction
import app.utils.PagesRepository
import app.utils.ScanActions
import h0.c3_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import ru.evsania.api_module.modules.ScanCache
import scan.ScanResult

class ScanButtonItem(
    val context: Context,
    val pageLauncher: d.j_2<androidx.activity.result.IntentSenderRequest, f.a_2>,
    val pageLauncherSecondary: d.j_2<androidx.activity.result.IntentSenderRequest, f.a_2>,
    val permissionLauncher: d.j_2<String, Boolean>,
    val permissionsLauncher: d.j_2<Array<String>, Map<String, Boolean>>,
    val addServerLauncher: d.j_2<Intent, f.a_2>,
    val scanResult: q0.k1_2<ScanResult?>,
    val isScanning: q0.k1_2<Boolean>,
    val showDialog: q0.k1_2<Boolean>,
    val showRationale: q0.k1_2<Boolean>,
    val permissionGranted: q0.k1_2<Boolean>,
    val isEnabled: q0.k1_2<Boolean>,
    val hasPages: q0.k1_2<Boolean>,
    val scanLabel: q0.k1_2<String>,
    val isClearing: n3_2<Boolean>,
    val viewModel: bk.g0_2,
    val evsaniaApi: ScanCache,
    val pagesAction: PagesAction,
    val exportAction: ExportAction,
    val scanActions: ScanActions,
    val pagesRepository: PagesRepository
) : (c0.b_2, q0.j_2, Int) -> Unit {

    override fun invoke(item: c0.b_2, composer: q0.j_2, flags: Int) {
        // With flags 18, (18 and 81) gives 16, so a true composer.t() skips to composer.x(). With
        // flags 17 the result is 17, so the body always runs.
        if ((flags and 81) != 16 || !composer.t()) {

            val modifierCompanion = d1.f_2.a_2.b
            val contentModifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f),
                16f, 0.0f, 2
            )

            composer.e(-483455358)
            val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val columnKeyHash = composer.D()
            val columnLocalMap = composer.z()
            val setCompositeKeyHash = y1.e_2.a_2.b_4
            val columnNode = w1.u_2.a(contentModifier)
            if (!(composer.w() is q0.d_2)) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.C(setCompositeKeyHash)
            } else {
                composer.A()
            }
            val setMeasurePolicy = y1.e_2.a_2.e
            r3_2.a(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = y1.e_2.a_2.d_4
            r3_2.a(composer, columnLocalMap, setLocalMap)
            val setCompositeKeyBlock = y1.e_2.a_2.f
            if (composer.m() || composer.f() != columnKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(columnKeyHash, composer, columnKeyHash, setCompositeKeyBlock)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, columnNode, t2_2(composer), composer, 2058660585)

            val verticalArrangement = b0.q_2.a
            val buttonModifier = androidx.compose.foundation.layout.f_2.c(modifierCompanion, 1.0f)

            // Solid color while busy, horizontal gradient otherwise
            val clearingBrush: j1.c0_2 = (if (isClearing.value) {
                // The brush is picked on each invocation from isClearing.value, so it changes as
                // soon as that holder changes and this lambda runs again.
                j1.v1_2(j1.m0_2.c(4293124067L))
            } else {
                j1.c0_2.a_2.a(
                    arrayOf(
                        0.0f to j1.k0_2(j1.m0_2.c(4292303915L)),
                        1.0f to j1.k0_2(j1.m0_2.c(4288687814L))
                    ),
                    0L, 14
                )
            })

            val cornerRadius = 12f
            // ScanButtonAction gets all 21 constructor values in declaration order, so adding a
            // field here means adding it to that call in the same position.
            val scannerButton = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.layout.f_2.f(
                    b.i2_2.j(
                        androidx.compose.foundation.c_2.a(buttonModifier, clearingBrush, g0.g_2.a(cornerRadius), 4),
                        g0.g_2.a(cornerRadius)
                    ),
                    40f, Float.NaN
                ),
                null,
                ScanButtonAction(
                    context, pageLauncher, pageLauncherSecondary, permissionLauncher,
                    permissionsLauncher, addServerLauncher, scanResult, isScanning,
                    showDialog, showRationale, permissionGranted, isEnabled, hasPages,
                    scanLabel, isClearing, viewModel, evsaniaApi, pagesAction,
                    exportAction, scanActions, pagesRepository
                ),
                7
            )

            // The inner level repeats the outer setup sequence around scannerButton. It reuses the
            // setter values fetched for the outer level, so both levels use the same
            // setCompositeKeyHash, setMeasurePolicy, setLocalMap and setCompositeKeyBlock.
            composer.e(733328855)
            val boxScope = b0.h_2.c(d1.a_2.a_3.e, false, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val uiNode = w1.u_2.a(scannerButton)
            if (!(composer.w() is q0.d_2)) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.C(setCompositeKeyHash)
            } else {
                composer.A()
            }
            r3_2.a(composer, boxScope, setMeasurePolicy)
            r3_2.a(composer, localMap, setLocalMap)
            if (composer.m() || composer.f() != compositeKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyBlock)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, uiNode, t2_2(composer), composer, 2058660585)

            // While clearing, the label is always scan_in_progress. Otherwise a null result or
            // totalSize 0L gives scan_button, and totalSize 2048L, for example, gives
            // scan_button_clear.
            val btnText = (if (isClearing.value) {
                ru.nortebex.app.R.string.scan_in_progress
            } else {
                val result = scanResult.value
                if (result == null || result.totalSize() == 0L) ru.nortebex.app.R.string.scan_button
                else ru.nortebex.app.R.string.scan_button_clear
            })

            val label = b.f8_2.J(btnText, composer)
            // The style is read from the composer through o0.c6_2.a_5 and cast to o0.b6_2, so a
            // value of any other type makes the cast throw ClassCastException.
            val textStyle = (composer.u(o0.c6_2.a_5) as o0.b6_2).m
            o0.y5_2.a(
                label,
                null,
                if (isClearing.value) j1.m0_2.c(4288124313L) else { j1.k0_2.e },
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle,
                composer, 0, 0, 65530
            )

            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // This test is the label test without isClearing. It is true only for a non-null
            // result whose totalSize is not 0L, so a result object with totalSize 0L still gives
            // false.
            val resultAnim = scanResult.value
            // ScanStatusBanner takes its arguments by position, so its isScanning gets showDialog,
            // dialogOpen gets showRationale, sheetOpen gets permissionGranted, isBusy gets
            // isEnabled, isReady gets hasPages and textState gets scanLabel. This item's own
            // isScanning, isClearing, evsaniaApi and both page launchers are not passed.
            androidx.compose.animation.a_2.b(
                verticalArrangement,
                resultAnim != null && resultAnim.totalSize() != 0L,
                null, null, null, null,
                y0.b_2.b(composer, 158818117, ScanStatusBanner(
                    viewModel, scanResult, showDialog, context, exportAction,
                    permissionLauncher, permissionsLauncher, pagesAction,
                    pagesRepository, showRationale, permissionGranted, isEnabled,
                    hasPages, addServerLauncher, scanActions, scanLabel
                )),
                composer, 1572870, 30
            )

            b.i_2.i(composer)
        } else {
            // This is the skip branch of the flags test at the top, so nothing in the section is
            // rebuilt here.
            composer.x()
        }
    }
}
