/*
 * Builds a diagnostic chat message from the user id, the device name and an app version string,
 * attaches the FileLogger log files and uploads them through api.sendDiagnosticData. Each emitted
 * result sets a local uploaded flag, and a success shows a toast. After collect returns, a
 * successful upload also posts a chat message through sendMessage. Exceptions in the outer block
 * are logged rather than propagated to the caller.
 */
package app.models.coroutines

import android.content.Context
import android.provider.Settings
import app.extensions.showToastResId
import app.logging.ErrorLogger
import app.model.ChatMessageWithFiles
import app.utils.DeviceUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.R
import ru.nortebex.app.models.ChatModel
import ru.evsania.api_module.utils.FileLogger

suspend fun ChatModel.sendDiagnosticData(context: Context) {
    try {
        val apiVersion = DeviceUtils.cachedName

        var deviceName: String = ""

        // The device name lookup has its own try, so a failure there is logged and the message is
        // still built and sent.
        try {
            deviceName = Settings.Global.getString(context.contentResolver, "device_name")
        }
        catch(e: Exception){
            ErrorLogger.log (e, true)
        }

        val userId = session.readSettings().userId

        val debugData = String.format(
            "\u0414\u0430\u043d\u043d\u044b\u0435 \u0434\u0438\u0430\u0433\u043d\u043e\u0441\u0442\u0438\u043a\u0438:\\n - \u0418\u0434\u0435\u043d\u0442\u0438\u0444\u0438\u043a\u0430\u0442\u043e\u0440 \u043a\u043b\u0438\u0435\u043d\u0442\u0430 - %d\\n - \u0423\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e: Android %s\\n - \u0412\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f: %s",
            userId, deviceName, "2.0.13"
        )

        val fileList = FileLogger.getInstance(context).logFiles

        val data = ChatMessageWithFiles(debugData, fileList.toList())

        // The catch logs upload errors without rethrowing; the toast and the chat message below
        // come only when the upload succeeded.
        var uploaded = false
        api.sendDiagnosticData(data)
            .onEach { uploaded = it.isSuccess(); if (uploaded) context.showToastResId(R.string.diagnostic_data_sent)
            }
            .catch { ErrorLogger.log(it, true) }
            .collect()
        // This runs only after collect has finished, so uploaded holds the flag from the last
        // emitted result.
        if (uploaded) sendMessage(context.getString(R.string.diagnostic_data_sent)) {
        }
    }
    catch (e: Exception){
        ErrorLogger.log (e, true)
    }
}
