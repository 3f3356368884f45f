/*
 * Converts the captured server with toConfig() and passes the result, along with appContext,
 * settings and the two states, to connectFirstAvailable as one suspending step tracked by label.
 * create copies the five captured values into a new instance with the new completion, and invoke
 * runs that copy from label 0.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")
package app.cache.ui

import ug.*
import android.content.Context
import app.utils.SettingUtils
import q0.n3_2
import app.model.UserServer as Server
import app.model.UserSubscriptionInfo as ServerItem

@Suppress("UNCHECKED_CAST")
internal class SelectMyServerCoroutine(
    @JvmField val server: Server,
    @JvmField val appContext: Context,
    @JvmField val settings: SettingUtils,
    @JvmField val showDialogState: n3_2<Boolean>,
    @JvmField val serversListState: n3_2<List<ServerItem>>,
    completion: zg.d_2<in SelectMyServerCoroutine>?
) : bh.i_2(2, completion as zg.d_2<Any?>?), jh.p_2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: zg.d_2<*>): zg.d_2<ug.u_2> {
        return SelectMyServerCoroutine(server, appContext, settings, showDialogState, serversListState, completion as zg.d_2<in SelectMyServerCoroutine>) as zg.d_2<ug.u_2>
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a bk.g0_2 and p2 a zg.d_2, or the casts throw ClassCastException.
        return (create(p1 as bk.g0_2, p2 as zg.d_2<*>) as SelectMyServerCoroutine).invokeSuspend(ug.u_2.a)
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
            // toConfig() runs only on the label 0 path and before label becomes 1, so a resume
            // after suspension does not call it again.
            val config = server.toConfig()
            this.label = 1
            if (connectFirstAvailable(appContext, settings, showDialogState, serversListState, config, this) == suspended) {
                return suspended
            }
        }
        return ug.u_2.a
    }
}
