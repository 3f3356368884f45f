package app.utils

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.extensions.ToastRunnable
import app.logging.ErrorLogger
import ru.evsania.api_module.works.WorkClearRoom
import ru.evsania.api_module.works.WorkExitFromDevice
import ru.evsania.api_module.works.WorkGenerateYooKassaReceipt
import ru.evsania.api_module.works.WorkLogConnection

class WorkScheduler(context: Context) {

    /**
     * WorkManager is looked up on first use, so creating a scheduler does not touch WorkManager.
     */
    private val workManager: Lazy<WorkManager> = lazy { WorkManager.getInstance(context) }
    val localDatabase = SettingUtils(context)
    fun getWorkManager(): WorkManager = workManager.value
    private val messageContext: Context = context.applicationContext ?: context

    /**
     * Shows a message of the server to the user as a toast (long when asked), on the main thread.
     */
    fun showMessage(message: String, long: Boolean) {
        val duration = if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Handler(Looper.getMainLooper()).post(ToastRunnable(messageContext, duration, message))
    }

    /** enqueueLog under the name ActivityMain calls (level 2 connected, 3 an error). */
    fun report(logLevel: Int, log: String) = enqueueLog(logLevel, log)

    /** enqueueLog under the name the start and stop steps call (statusDialog: 3 an error, 4 a stop). */
    fun show(logLevel: Int, log: String) = enqueueLog(logLevel, log)

    /** enqueueLog under the name the Shadowsocks stop step calls (connectionStatus: 4 a stop). */
    fun post(logLevel: Int, log: String) = enqueueLog(logLevel, log)

    /**
     * These input keys must match, exactly as spelled, the keys the log worker reads.
     */
    fun enqueueLog(logLevel: Int, log: String) {
        val data = workDataOf(
            "LOG_LEVEl" to logLevel,
            "LOG_MESSAGE" to log
        )

        val work = OneTimeWorkRequest.Builder(WorkLogConnection::class.java).setInputData(data).build()
        getWorkManager().enqueue(work)
    }

    /**
     * This work has no tag, so cancelTaggedWork() never cancels it.
     */
    fun enqueueClearRoom() {
        val work = OneTimeWorkRequest.Builder(WorkClearRoom::class.java).build()
        getWorkManager().enqueue(work)
    }

    fun enqueueExitFromDevice(deviceApiId: Int, userToken: String, userId: String, deviceId: String) {
        val data = workDataOf(
            "DEVICE_API_ID" to deviceApiId,
            "USER_TOKEN" to userToken,
            "USER_ID" to userId,
            "DEVICE_ID" to deviceId
        )

        val work = OneTimeWorkRequest.Builder(WorkExitFromDevice::class.java).setInputData(data).build()
        getWorkManager().enqueue(work)
    }

    /**
     * A null paymentId is still enqueued and reaches the worker as a missing value.
     */
    fun enqueueReceiptGeneration(paymentId: String?, refund: Boolean) {
        val data = workDataOf(
            "PAYMENT_ID" to paymentId,
            "IS_REFUND" to refund
        )

        // Tagged so that pending receipt work can be cancelled by cancelTaggedWork()
        val work = OneTimeWorkRequest.Builder(WorkGenerateYooKassaReceipt::class.java)
            .setInputData(data)
            .addTag("work_create_receipt")
            .build()
        getWorkManager().enqueue(work)
    }

    /**
     * Each tag is cancelled on its own, and a failure is only logged, so one failing tag does not
     * stop the others. A tag with no pending work is skipped without error.
     */
    fun cancelTaggedWork() {
        val works = listOf(
            "scan_work_background",
            "work_create_receipt",
        )

        for (work in works) {
            try {
                getWorkManager().cancelAllWorkByTag(work)
            } catch (exception: Exception) {
                ErrorLogger.logError(exception, true)
            }
        }
    }
}
