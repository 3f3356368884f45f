/*
 * Log listener that writes the line captured at construction to LogWriter on every invocation.
 */
package app.shadowsocks.service

import pn.LogWriter

internal class LogLineLogger(
    private val line: String,
): Function1<String, Unit> {

    override fun invoke(it: String) {
        LogWriter.write(line)
    }
}
