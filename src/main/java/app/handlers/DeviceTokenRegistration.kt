/*
 * Sends the pair's token and flag with the reason and a fixed version string, then collects the
 * returned flow only to run it, logging any error instead of rethrowing it.
 */
package app.handlers

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.activities.ActivityMain

internal suspend fun registerDeviceToken(activity: ActivityMain, reason: String, param: Pair<String, Boolean>) {
    val fcmToken = param.first
    val success = param.second
    activity.apiModule.addDeviceTokenNoAuth(
        fcmToken,
        reason,
        success,
        "2.0.13"
    )
        .onEach {}
        .catch {
            ErrorLogger.log(it, true)
        }
        .collect()
}
