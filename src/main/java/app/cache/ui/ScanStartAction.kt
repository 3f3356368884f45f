/*
 * Takes one of two paths when invoked. If StateHolder.failed.d() is exactly true, it builds an
 * h0.t0_2 and calls xl.d_2.a(context, options).i(). Otherwise it hands a new ScanStartCoroutine to
 * bk.e_2.c together with scope.
 */
package app.cache.ui

import lifecycle.d
import ug.*
import android.content.Context
import app.utils.SettingUtils
import app.device.StateHolder
import app.vpn.ConfigInfo
import q0.n3_2
import app.model.ServerItem
import kotlin.jvm.internal.Lambda

internal class ScanStartAction(
    @JvmField val context: Context,
    @JvmField val scope: bk.g0_2,
    @JvmField val serversState: n3_2<ConfigInfo>,
    @JvmField val scanScope: SettingUtils,
    @JvmField val showDialogState: n3_2<Boolean>,
    @JvmField val serversListState: n3_2<List<ServerItem>>
) : Lambda<ug.u_2>(0), Function0<ug.u_2> {
    override operator fun invoke(): ug.u_2 {
        // A null result and a false result both take the coroutine path.
        if (StateHolder.failed.d() == true) {
            val options = h0.t0_2()
            xl.d_2.a(context, options).i()
        } else {
            val coroutine = ScanStartCoroutine(context, serversState, scanScope, showDialogState, serversListState, null)
            bk.e_2.c(scope, null, null, coroutine, 3)
        }
        return ug.u_2.a
    }
}
