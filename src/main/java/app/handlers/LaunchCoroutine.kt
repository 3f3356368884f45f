/*
 * Starts a server connection on a new IO coroutine that no caller holds or cancels.
 */
package app.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.InjectComposeActivity as MainActivity
import app.vpn.ConfigInfo as ServerConfig

fun MainActivity.launch(config: ServerConfig, reconnect: Boolean) {
    CoroutineScope(Dispatchers.IO).launch {
        // prepareConnection suspends until loadServers finishes on IO, so startConnection only
        // runs after it.
        prepareConnection()
        startConnection(config, reconnect)
    }
}

/** launch under the name ActivityMain and TunnelEnableAction call. */
fun MainActivity.launchConnection(config: ServerConfig, reconnect: Boolean) = launch(config, reconnect)
