/*
 * Posts a localized paywall reminder to a signed-in user who has no stored subscription. It reads
 * saved settings, loads every subscription row through the stock DAO on the IO dispatcher, and
 * builds the title and body only when that list is empty. Exceptions in these steps are logged and
 * swallowed, so a run that throws still reports success.
 */
package ru.evsania.api_module.works.stock

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.database.repo.SubscriptionRepoAccess
import ru.evsania.api_module.utils.LocalizedContext
import ru.evsania.database_module.AppDatabase
import app.utils.NotificationsUtils
import app.utils.SettingUtils

class WorkNotificationAuthNoSubscription(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        try {
            val settingsUtils = SettingUtils(applicationContext)
            val settings = settingsUtils.readSettings()

            // Signed-out users are skipped as a failed run.
            if (settings.hasAuth() == false) return Result.failure()

            val dao = AppDatabase.getDatabase(applicationContext).getStockDao()
            val subscriptionUtils = SubscriptionRepoAccess(dao)
            val list = withContext(Dispatchers.IO) {
                subscriptionUtils.getAll()
            }

            // Any stored subscription means the reminder is not needed, so the run ends as failure
            // without notifying.
            if (list.isNotEmpty()) return Result.failure()

            val localized = LocalizedContext.forSavedLocale(applicationContext)
            val title =
                localized.getString(ru.nortebex.app.R.string.stock_opened_paywall_15_title)
            val message =
                localized.getString(ru.nortebex.app.R.string.stock_opened_paywall_15_body)

            val help = NotificationsUtils(applicationContext)
            help.showSimple(title, message)
        } catch (th: Exception) {
            ErrorLogger.log(th, true)
        }
        return Result.success()
    }
}
