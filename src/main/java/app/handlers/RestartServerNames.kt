package app.handlers

import app.base.InjectComposeActivity
import app.vpn.ConfigInfo
import kotlinx.coroutines.CoroutineScope

// The forms the restart path calls its steps by: the socks start run in place (arguments in the
// order RestartServerContinuation passes them), and the restart as the block StartOrStopVpnCoroutine
// hands to withContext (its first argument, the completion, is not used).

suspend fun CoroutineScope.StartSocksCoroutine(activity: InjectComposeActivity, configInfo: ConfigInfo, forceStart: Boolean, totalRetryDelay: Long) =
    startSocksCoroutine(forceStart, activity, configInfo, totalRetryDelay)

fun RestartServerContinuation(completion: Any?, activity: InjectComposeActivity, item: ConfigInfo, start: Boolean): suspend CoroutineScope.() -> Unit =
    { RestartServerContinuation(activity, item, start) }
