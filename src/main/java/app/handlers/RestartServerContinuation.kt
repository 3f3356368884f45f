/*
 * Switches the connection to the chosen server config, or only cancels the running job when that
 * same server is already up. StateHolder.info holds the current config and is replaced before the
 * socks start, so later calls compare against the new id. Both cancellation paths reset status and
 * stop the Shadowsocks core, while any other exception is only reported.
 */
package app.handlers

import app.base.InjectComposeActivity
import app.device.LooperUtil
import app.device.StateHolder
import app.errors.ConnectionCancelledException
import app.logging.Loggable.LogHelper
import app.vpn.ConfigInfo
import app.logging.ErrorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.evsania.shadowsocks.ShadowsocksCore

suspend fun RestartServerContinuation(activity: InjectComposeActivity, item: ConfigInfo, start: Boolean) {
    val TAG = "SOCKS_CONNECTOR"

    LogHelper.log(activity, TAG, "" + (StateHolder.info.id) + "" + " == " + "" + (item.id) + "" + " ? " + "" + (isServerRunning()) + "")

    // Same id and a running server: only LooperUtil.job is cancelled and the function returns
    // without starting anything.
    if ((StateHolder.info.id) == (item.id)) {
        if (isServerRunning()) {
            requestVpnPermission(activity)
            LooperUtil.job?.cancel(null)
            return
        }
    }

    requestVpnPermission(activity)

    try {

        kotlinx.coroutines.delay(500L)

        StateHolder.info = item

        // The start runs on the IO dispatcher, with forceStart taken from the caller and a total
        // retry delay of 2500 ms.
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            StartSocksCoroutine(/* activity = */ activity,/* configInfo = */ item,/* forceStart = */ start,/* totalRetryDelay = */ 2500L)
        }

    }

    catch(c: ConnectionCancelledException){

        LogHelper.log(activity, "FragmentServersImpl", "1on canceled job1")

                resetStatus()
                ShadowsocksCore.stop()
                requestVpnPermission(activity)

    }
    catch(c: CancellationException){
        LooperUtil.job = null
        LogHelper.log(activity, "FragmentServersImpl", "1on canceled job2")

                    resetStatus()
                    requestVpnPermission(activity)
                ShadowsocksCore.stop()
    }

    catch(c: Exception) {
        ErrorLogger
            .report(t = c, showLog = true)
    }


}
