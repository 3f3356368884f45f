/*
 * Runs a file scan as a foreground worker while it publishes timed progress. doWork shows a
 * scanning notification and starts the scan on its own IO coroutine through obtainScan. It then
 * steps progress from 0 to 99 percent over about ten seconds, however the scan is going. It joins
 * the scan job, reports 100 percent twice half a second apart, and always returns success.
 * Failures while showing the notification or starting the scan are logged and do not stop the
 * work.
 */
package ru.evsania.api_module.works

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import g3.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import ru.nortebex.app.R
import ru.evsania.api_module.modules.ScanCache
import ru.evsania.api_module.utils.LocalizedContext
import app.device.StateHolder
import lifecycle.i
import y5.h_2
import kotlin.random.Random

class WorkScanFiles(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * A random value from 0 to 999, fixed for this worker instance by lazy, so both branches below
     * pass the same number as their first argument.
     */
    private val scanLimit by lazy { Random.nextInt(1000) }
    private val fileScanner: ScanCache = ScanCache(applicationContext)
    private var scanJob: Job? = null

    private fun createNotification(title: String): h_2 {
        val builder = t_2(applicationContext, "scanning_channel")
        builder.e = t_2.c(title)
        builder.y.tickerText =
            t_2.c(title)
        builder.n = 100
        builder.o = 1
        builder.p = true
        builder.y.icon = R.drawable.ic_stat_name
        builder.e(2, true)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            h_2(scanLimit, 2048,
                builder.b() )
        else h_2(scanLimit, 0, builder.b())
    }

    /**
     * Implement choice and run scan
     */
    private fun obtainScan() {
        val fileImages = inputData.getBoolean("IMAGES", false)
        val fileVideo = inputData.getBoolean("VIDEO", false)
        val fileAudio = inputData.getBoolean("AUDIO", false)
        val isClearCache = inputData.getBoolean("CACHE", false)
        // The scan runs on its own coroutine and doWork waits for it before reporting 100 percent.
        // Errors inside it are logged and runOnIo gets null.
        scanJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Create new task that depends on requirements
                val scanTask = if (Build.VERSION.SDK_INT == 29) {
                    fileScanner.scanDocumentTree(
                        isClearCache, fileImages,
                        fileVideo, fileAudio)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileScanner.scanNewWay(
                        isClearCache,
                        fileImages,
                        fileAudio,
                        fileVideo
                    )
                } else {
                    fileScanner.scanOldWay(
                        fileAudio, fileVideo, fileImages,
                        isClearCache)
                }
                fileScanner.runOnIo(scanTask)
            } catch (ex: Exception) {
                ErrorLogger.log(ex, true)
                fileScanner.runOnIo(null)
            }
        }
    }

    /**
     * Task on the scanning files
     */
    override suspend fun doWork(): Result {
        StateHolder.loading.i(true)
        val scanTitle = LocalizedContext.forSavedLocale(applicationContext).getString(R.string.scanning_title)
        try {
            // Run in the foreground with the scanning notification
            setForeground(createNotification(scanTitle))
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }
        // Scan the files
        try {
            obtainScan()
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }
        // The counter falls 10000, 9900 and so on. 10000 gives 0 percent and 100 gives 99, where
        // the loop breaks before waiting, so about 99 waits of 100 ms pass.
        for (millis in 10000 downTo 1 step 100) {
            val percent = 100 - millis / 100
            val progressData = workDataOf(
                "PROGRESS_MILLIS" to millis,
                "PROGRESS_INT" to percent)
            setProgress(progressData)
            // End of the iteration
            if (percent.toInt() == 99) break
            delay(100L)
        }
        // If starting the scan threw before the job was assigned, this is null and nothing is
        // awaited.
        scanJob?.join()
        var progressData = workDataOf("PROGRESS_MILLIS" to 0,
            "PROGRESS_INT" to 100)
        setProgress(progressData)
        delay(500L)
        progressData = workDataOf("PROGRESS_MILLIS" to 0,
            "PROGRESS_INT" to 100)
        setProgress(progressData)
        StateHolder.loading.i(false)
        return Result.success()
    }
}
