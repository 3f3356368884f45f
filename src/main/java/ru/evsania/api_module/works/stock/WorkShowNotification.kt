/*
 * Shows a one-time reminder to a signed-out user once at least 24 hours have passed since the
 * saved last-open time. A lastOpenDate of 0 or -1 means there is nothing to remind about. After
 * notifying, the worker writes -1 so that later runs stop at that check.
 */
package ru.evsania.api_module.works.stock

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logging.ErrorLogger
import ru.evsania.api_module.utils.LocalizedContext
import app.utils.NotificationsUtils
import app.utils.SettingUtils
import java.util.Date

class WorkShowNotification(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val settingsUtils = SettingUtils(applicationContext)
        val settings = settingsUtils.readSettings()
        if (settings.hasAuth() == true) return Result.success()
        if (settings.lastOpenDate == 0L) return Result.failure()
        if (settings.lastOpenDate == -1L) return Result.failure()

        val ming = (Date().time - settings.lastOpenDate)
        if (ming == -1L) return Result.success()

        // This is 86,400,000 ms. A last open 25 hours ago gives an elapsed time of 90,000,000,
        // which passes the check.
        val timerSuccess24Hours = 24 * 60 * 60 * 1000

        val isCase1 = ming >= timerSuccess24Hours
        if (isCase1 == true) {
            try {
                val localized = LocalizedContext.forSavedLocale(applicationContext)
                val text = localized.getString(ru.nortebex.app.R.string.stock_no_auth_24_h_title)
                val body = localized.getString(ru.nortebex.app.R.string.stock_no_auth_24_h_body)

                val help = NotificationsUtils(applicationContext)
                help.showSimple(text, body)

                // This is written only after showSimple returns, so if building or posting the
                // notification throws, the timestamp stays and a later run tries again.
                settingsUtils.applySettings { lastOpenDate = -1L }
            } catch (th: Exception) {
                ErrorLogger.log(th, true)
            }
            return Result.success()
        }

        return Result.success()
    }
}
