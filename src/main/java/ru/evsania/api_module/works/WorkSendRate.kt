/*
 * Sends a user rating to the API as background work. A missing TITLE or MESSAGE, or a RATE left at
 * the default of -1, fails the work before any call. The title goes out as the user name.
 */
package ru.evsania.api_module.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.ApiModule

class WorkSendRate(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Task on sending the rate with its title and message
     */
    override suspend fun doWork(): Result {
        val titleRate = inputData.getString("TITLE") ?: return Result.failure()
        val messageRate = inputData.getString("MESSAGE") ?: return Result.failure()
        val rateValue = inputData.getInt("RATE", -1)
        if (rateValue == -1) return Result.failure()
        // Api
        val api = ApiModule(applicationContext)
        try {
            val response = api.sendRate(rating = rateValue, userName = titleRate,
                content = messageRate)
            // A response that is not successful fails the work, while an exception below ends it
            // as success.
            if (response.isSuccess())
                return Result.success()
            return Result.failure()
        } catch (ex: Exception) {
            // Errors are only logged, the work still ends successfully
            ErrorLogger.log(ex, true)
            return Result.success()
        }
    }
}
