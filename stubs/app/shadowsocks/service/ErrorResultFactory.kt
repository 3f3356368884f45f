// Stand-in for the Shadowsocks core's process pool (GuardedProcessPool), from a native VPN library
// that no registry serves: it hands a fatal error of its processes (a timeout) to onFatal;
// ProcessHolder is one started process.
package app.shadowsocks.service

import java.io.IOException

class ErrorResultFactory(private val onFatal: suspend (IOException) -> Unit) {
    class ProcessHolder(val process: Process)

    suspend fun onTimeout(e: IOException) = onFatal(e)
}
