package domain

import app.vpn.FileDataToSend

/**
 * The app's diagnostic log: lines by level and tag (FileLogger keeps them in a file a day) and the
 * kept files, which SendDiagnosticData sends to support.
 */
interface Logger {
    fun info(tag: String, log: String)

    fun info(messageId: Int, tag: String, vararg args: Any?)

    fun debug(tag: String, log: String)

    fun debug(messageId: Int, tag: String, vararg args: Any?)

    fun verbose(tag: String, log: String)

    fun warning(tag: String, log: String)

    fun warning(messageId: Int, tag: String, vararg args: Any?)

    fun exception(tag: String, message: String, ex: Exception)

    val logFiles: List<FileDataToSend>
}
