/*
 * Runs a single suspending connectServer call with the five captured values and true, as a
 * two-step state machine on label. invoke builds a fresh instance through create and starts it
 * with ug.u_2.a. Label 0 marks the first run and 1 marks a resume after suspension; any other
 * value throws.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "VIRTUAL_MEMBER_HIDDEN")
package app.cache.ui

import ug.*
import android.content.Context
import app.utils.SettingUtils
import app.vpn.ConfigInfo
import q0.n3_2
import app.model.ServerItem

@Suppress("UNCHECKED_CAST")
internal class ScanStartCoroutine(
    @JvmField val context: Context,
    @JvmField val serversState: n3_2<ConfigInfo>,
    @JvmField val scanScope: SettingUtils,
    @JvmField val showDialogState: n3_2<Boolean>,
    @JvmField val serversListState: n3_2<List<ServerItem>>,
    completion: zg.d_2<in ScanStartCoroutine>?
) : bh.i_2(2, completion as zg.d_2<Any?>?), jh.p_2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: zg.d_2<*>): zg.d_2<ug.u_2> {
        return ScanStartCoroutine(context, serversState, scanScope, showDialogState, serversListState, completion as zg.d_2<in ScanStartCoroutine>) as zg.d_2<ug.u_2>
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is cast to bk.g0_2, but create ignores it; only p2 becomes the new completion.
        return (create(p1 as bk.g0_2, p2 as zg.d_2<*>) as ScanStartCoroutine).invokeSuspend(ug.u_2.a)
    }

    public override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = ah.a_2.COROUTINE_SUSPENDED
        val currentLabel = this.label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ug.k_2.b(`$result`)
        } else {
            ug.k_2.b(`$result`)
            // label is set to 1 before the call. If connectServer returns the COROUTINE_SUSPENDED
            // marker, the later resume enters the label 1 branch and finishes with ug.u_2.a
            // instead of calling connectServer a second time.
            this.label = 1
            if (connectServer(context, serversState, scanScope, showDialogState, serversListState, true, this) == suspended) {
                return suspended
            }
        }
        return ug.u_2.a
    }
}
