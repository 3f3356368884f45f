/*
 * Signs the account out of a device through ApiModule.exitFromDevice, run as a WorkManager job.
 * The user id, token, device string and numeric device API id come from the input data. Any
 * missing or unparsable input, or an exception from the call, ends the work as failure, and
 * otherwise it succeeds.
 */
package ru.evsania.api_module.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logging.logError
import ru.evsania.api_module.modules.ApiModule

class WorkExitFromDevice(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        val userId = inputData.getString("USER_ID")
            ?: return Result.failure()
        val userToken = inputData.getString("USER_TOKEN")
            ?: return Result.failure()
        val deviceIndex = inputData.getString("DEVICE_ID")
            ?: return Result.failure()
        // -1 is the default that getInt returns, so both an absent key and a stored -1 fail the
        // job.
        val deviceId =  inputData.getInt("DEVICE_API_ID", -1)
            .takeIf { it != -1 } ?: return Result.failure()
        val uId = userId.toLongOrNull() ?: return Result.failure()
        val m = ApiModule(applicationContext)

        try {
            m.exitFromDevice(
                token = userToken,
                accountId = uId,
                id = deviceId,
                deviceId = deviceIndex
            )
        } catch (e: Exception) {
            e.logError(true)
            return Result.failure()
        }
        return Result.success()
    }
}
