/*
 * Polls getReceiptData for a payment or refund receipt URL and then hands that URL to
 * ApiModule.sendReceiptUrl. It goes on only when PAYMENT_ID is non-blank, the build is not dev and
 * the stored user email is blank. In every other case it fails at once.
 */
package ru.evsania.api_module.works

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import app.logging.logError
import ru.nortebex.app.R
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.getReceiptData
import app.utils.SettingUtils

class WorkGenerateYooKassaReceipt(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val apiModule by lazy { ApiModule(applicationContext) }
    /**
     * Retry counter kept on the worker instance and raised by the polling loop in doWork.
     */
    private var attempts = 0

    private suspend fun loadReceiptData(paymentId: String, isVoid: Boolean): String? {
        try {
            getReceiptData(apiModule, isVoid, paymentId).let {
                // Only the first receipt counts, and an empty list or an exception gives null,
                // which the loop treats as not ready yet.
                return it.receipts().firstOrNull()?.receiptUrl(isVoid)
            }
        } catch (e: Exception) {
            e.logError(true)
        }
        return null
    }

    override suspend fun doWork(): Result {
        val paymentId = inputData.getString("PAYMENT_ID")
            ?: return Result.failure()
        val isDev = applicationContext.resources.getBoolean(R.bool.is_dev)

        if (paymentId.isBlank()) {
            return Result.failure()
        }
        if (isDev) {
            return Result.failure()
        }

        val sp = SettingUtils(applicationContext)
        val user = sp.readSettings()

        if (!user.userEmail.isBlank()) {
            return Result.failure()
        }
        val isVoid = inputData.getBoolean("IS_REFUND", false)
        var receipt: String? = null

        // Poll for the receipt, waiting 2.5 s after each try, up to 30 retries
        while (receipt == null) {
            receipt = loadReceiptData(paymentId, isVoid)
            delay(2500)
            // The delay runs even after a successful fetch, and the counter check comes after the
            // delay, so there are at most 31 fetches and about 77.5 s of waiting.
            if (attempts < 30) {
                attempts++
            } else break
        }
        if (receipt == null) return Result.failure()

        try {
            val r = apiModule.sendReceiptUrl(receipt)
            // isSuccess() is compared with true, so a null or false result falls through to
            // failure.
            if (r.isSuccess() == true) {
                return Result.success()
            }
        } catch (e: Exception) {
            e.logError(true)
            return Result.failure()
        }
        return Result.failure()
    }
}
