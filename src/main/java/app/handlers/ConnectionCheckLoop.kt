package app.handlers

import app.connection.Connection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.nortebex.app.activities.ActivityConnectionInfo
import ru.evsania.api_module.utils.DateTimeUtils
import java.util.Date

/**
 * If we have an active connection, the timer fetches relevant data to update view at half-second intervals
 */
suspend fun CoroutineScope.connectionCheckLoop(info: ActivityConnectionInfo) {
    // Runs only while firstResume stays true. Clearing it ends the loop after at most one 500 ms
    // wait.
    if (!info.firstResume) return
    while (info.firstResume) {
        
        // A value of 0 or less means not connected, so nothing is updated.
        if (Connection.connectedSince > 0) {
            val currentTime = Date().time
            // Elapsed milliseconds, e.g. connected 90 000 ms ago gives 90000.
            val diff = currentTime - Connection.connectedSince
            val finalTimeInfo = DateTimeUtils.toTimeParts(diff)
            
            // The view update is posted to the UI thread.
            info.runOnUiThread(IntToStringHelper(info, finalTimeInfo))
            
        }
        
        delay(500)
        
    }
}
