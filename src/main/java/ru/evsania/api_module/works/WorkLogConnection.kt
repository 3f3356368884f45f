/*
 * Reports one connection event to the API as background work. The level from input data picks
 * start, ok, error or stop (1 to 4), and the id comes from Connection; an invalid level or id
 * fails the work before any call. Only the error level needs a non-blank message, which is sent
 * with the connection history appended. Exceptions are logged and fail the work.
 */
package ru.evsania.api_module.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.connection.Connection
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.ApiModule
import java.util.Collections

class WorkLogConnection(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing key reads as 0, which the check below rejects.
        val level = inputData.getInt("LOG_LEVEl", 0)
        if (level !in listOf(1, 2, 3, 4)) return Result.failure()
        val connectionId = Connection.connectionId
        if (connectionId <= 0L) return Result.failure()
        val message = if (level == 3) {
            val message = inputData.getString("LOG_MESSAGE")
            if (message == null || message.isBlank()) return Result.failure()
            message
        } else ""
        // The message is followed by the connection history
        val history = Collections.unmodifiableList(Connection.history)
        // Message "timeout" with history a, b gives "timeout", a newline, then "[a, b]".
        val fullMessage = "$message\n${history.joinToString(prefix = "[", postfix = "]")}"
        return try {
            // Api
            val api = ApiModule(applicationContext)
            val response = when (level) {
                1 -> api.logStartConnection(connectionId)
                2 -> api.logConnectionOk(connectionId)
                3 -> api.logConnectionError(connectionId, fullMessage)
                // level 4
                else -> api.logConnectionStop(connectionId)
            }
            if (response.isSuccess()) Result.success() else Result.failure()
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
            Result.failure()
        }
    }
}
