/*
 * Appends one line per call to a per-day log file in a log folder under the cache directory, and
 * can return those files Base64-encoded for sending. Every level method takes either a ready
 * string or a string resource formatted with arguments. All of them end in writeLog, which
 * launches a coroutine in the scope built from StringResources.context(), reads the day's whole
 * file, appends the new line and writes it back through EncryptedFileUtils. Errors inside that
 * coroutine and inside logFiles go to ErrorLogger rather than to the caller.
 */
package ru.evsania.api_module.utils

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.StringRes
import app.payment.StringResources
import domain.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import app.vpn.FileDataToSend
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileLogger(context: Context) : Logger {
    private val resources: Resources = context.resources
    private val logDir: File by lazy {   File(context.cacheDir, "log")  }

    companion object {
        @Volatile
        private var instance: Logger? = null

        @JvmStatic
        fun getInstance(context: Context): Logger {
            // Locking the companion stops two threads from each creating a logger; the first
            // caller's context is kept and later contexts are ignored.
            synchronized(this) {
                if (instance == null) {
                    instance = FileLogger(context)
                }
                return instance!!
            }
        }

        // возвращение синглтона для любого контекста
        @JvmStatic
        @Synchronized
        fun getInstance(): Logger? {
            // Returns null until getInstance(context) has run at least once.
            return instance
        }
    }

    override fun info(tag: String, log: String) {
        writeLog(LogLevel.Info, tag, log)
    }

    override fun info(messageId: Int, tag: String, vararg args: Any?) {
        logResource(LogLevel.Info, tag, messageId, *args)
    }

    override fun debug(tag: String, log: String) {
        writeLog(LogLevel.Debug, tag, log)
    }

    override fun debug(messageId: Int, tag: String, vararg args: Any?) {
        logResource(LogLevel.Debug, tag, messageId, *args)
    }

    override fun verbose(tag: String, log: String) {
        writeLog(LogLevel.Verbose, tag, log)
    }

    override fun warning(tag: String, log: String) {
        writeLog(LogLevel.Warning, tag, log)
    }

    override fun warning(messageId: Int, tag: String, vararg args: Any?) {
        logResource(LogLevel.Warning, tag, messageId, *args)
    }

    override fun exception(tag: String, message: String, ex: java.lang.Exception) {
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            ex.printStackTrace(pw)
            // The logged text is the message, a space, then the full stack trace printed into the
            // StringWriter.
            val finalLog = message+" "+ sw
            writeLog(LogLevel.Exception, tag, finalLog)
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }

    override val logFiles: List<FileDataToSend>
        get() {
        val result = mutableListOf<FileDataToSend>()
        try {
            if (!ensureDirectory()) return emptyList()
            val temp = logDir.listFiles()
            // listFiles returns null if the folder cannot be listed, so both null and an empty
            // folder give an empty result.
            if (temp.isNullOrEmpty()) return emptyList()
            temp.forEach {
                val base64 =
                    Base64.encodeToString(EncryptedFileUtils.readBytes(it), Base64.DEFAULT)
                // Each entry pairs the file name with the file's bytes as read by
                // EncryptedFileUtils, encoded with Base64.DEFAULT.
                result.add(FileDataToSend(it.name, base64, false))
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        return result
    }

    private fun ensureDirectory(): Boolean {
        try {
            return if (logDir.exists()) {
                true
            } else logDir.mkdir()
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        return false
    }

    /**
     * Each require throws IllegalArgumentException, which writeLog's catch logs, so the line is
     * dropped; an empty date occurs when date formatting failed.
     */
    private fun checkLogArgs(date: String, tag: String, log: String) {
        require(!TextUtils.isEmpty(tag)) { "Tag must be not empty" }
        require(!TextUtils.isEmpty(log)) { "Log must be not empty" }
        require(!TextUtils.isEmpty(date)) { "Date must be not empty" }
        require(ensureDirectory()) { "Error while creating directory" }
    }

    private fun logResource(level: LogLevel, tag: String, @StringRes messageId: Int, vararg formatArgs: Any?) {
        // The resource lookup and formatting run on the caller's thread before writeLog launches,
        // so an unknown id throws to the caller instead of being logged.
        val log = resources.getString(messageId, *formatArgs)
        writeLog(level, tag, log)
    }

    private fun writeLog(level: LogLevel, tag: String, log: String) {
        CoroutineScope(StringResources.context())
            .launch {
                try {
                    var sdf = ""

                    try {
                        // The day-month-year pattern gives each calendar day its own file name, so
                        // a new file starts every day.
                        sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }

                    this@FileLogger.checkLogArgs(sdf, tag, log)
                    val logfile = File(logDir, sdf)
                    // The whole existing text is read and then rewritten with the new line
                    // appended, so each write costs the size of the day's file.
                    val lastLogText = EncryptedFileUtils.readFileText(logfile)
                    val text = StringBuilder(lastLogText)
                    when (level) {
                        LogLevel.Exception -> text.append("ETP: ")
                        LogLevel.Warning -> text.append("W: ")
                        LogLevel.Debug -> text.append("D: ")
                        LogLevel.Info -> text.append("I: ")
                        LogLevel.Verbose -> text.append("V: ")
                        else -> {}
                    }
                    var time = ""

                    try {
                        time = SimpleDateFormat("HH.mm.ss:SSS", Locale.getDefault()).format(Date())
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }
                    text.append(time)
                    // For an Info call with tag Net and log connected, the appended line looks
                    // like I: 14.03.07:125 Net: [connected].
                    text.append(" ").append(tag).append(": [").append(log).append("]")
                    text.append(EncryptedFileUtils.LINE_SEPARATOR)
                    EncryptedFileUtils.writeFileText(logfile, text.toString())
                } catch (e: java.lang.Exception) {
                    ErrorLogger.log(e, true)
                }
            }
    }
}
