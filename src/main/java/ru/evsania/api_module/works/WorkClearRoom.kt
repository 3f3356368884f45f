/*
 * Runs RoomClearer.clearRoom as a coroutine WorkManager job and maps a true result to success and
 * false to failure.
 */
package ru.evsania.api_module.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logging.Loggable
import app.logging.logError
import app.utils.RoomClearer

class WorkClearRoom(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams), Loggable {

    override suspend fun doWork(): Result {
        try {
            val res = RoomClearer.clearRoom(applicationContext)
            return if(res) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            e.logError(true)
        }
        // An exception is logged and then still reported as success, so WorkManager neither
        // retries the job nor marks it failed.
        return Result.success()
    }

    override fun onError(error: Throwable) {
        error.logThrowable()
    }
}
