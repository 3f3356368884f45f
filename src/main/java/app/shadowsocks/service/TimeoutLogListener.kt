/*
 * Log listener that, for an ERROR line mentioning "Connection timed out", marks the connection as
 * needing a different server and reports an IOException to onTimeout from a main-thread coroutine;
 * it then writes its construction-time line to LogWriter in every case.
 */
package app.shadowsocks.service

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.connection.Connection
import pn.LogWriter
import app.status.ConnectionStatus

internal class TimeoutLogListener(
    private val line: String,
    private val service: ErrorResultFactory,
): Function1<String, Unit> {

    override fun invoke(it: String) {
        if (it.contains("ERROR")) {
            if (it.contains("Connection timed out")) {
                Connection.status = ConnectionStatus.TryDifferentServer
                CoroutineScope(Dispatchers.Main).launch(Dispatchers.Main) {
                    service.onTimeout(IOException("Timeout elapsed, check another server"))
                }
            }
        }
        LogWriter.write(line)
    }
}
