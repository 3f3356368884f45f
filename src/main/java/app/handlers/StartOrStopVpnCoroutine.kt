/*
 * Restarts the VPN server connection for an activity: invoke passes the current config to
 * RestartServerContinuation and runs it on the IO dispatcher, suspending until that block
 * completes.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.base.InjectComposeActivity
import app.vpn.ConfigInfo

class StartOrStopVpnCoroutine : suspend (CoroutineScope) -> Unit {
    constructor(manager: InjectComposeActivity, vpnRef: Ref.ObjectRef<ConfigInfo>, completion: Continuation<StartOrStopVpnCoroutine>?) {
        this.manager = manager
        this.vpnRef = vpnRef
    }

    val manager: InjectComposeActivity

    val vpnRef: Ref.ObjectRef<ConfigInfo>

    override suspend fun invoke(scope: CoroutineScope) {
        // The config is read from the Ref when invoke runs, not at construction, so a value
        // assigned to vpnRef.element in between is the one used.
        val config = vpnRef.element
        withContext(
            Dispatchers.IO,
            RestartServerContinuation(null, manager, config, false)
        )
    }
}
