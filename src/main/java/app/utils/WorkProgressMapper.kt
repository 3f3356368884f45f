/*
 * Turns WorkManager status lists into calls on a clear-counter callback. It sends (-1, 0) when
 * nothing is running; otherwise it makes one call for each running item that reports both progress
 * values.
 */
package app.utils

import androidx.work.WorkInfo
import app.cache.ui.ClearCounterCallback

internal class WorkProgressMapper(private val progressCallback: ClearCounterCallback) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfo: List<WorkInfo>) {
        // An empty list and a list with no RUNNING item both send the same idle signal, (-1, 0).
        if (workInfo.isEmpty()) {
            progressCallback.invoke(-1, 0)
            return
        }

        val isRunning = workInfo.any { it.state == WorkInfo.State.RUNNING }
        if (!isRunning) {
            progressCallback.invoke(-1, 0)
            return
        }

        workInfo.forEach {
            if (it.state != WorkInfo.State.RUNNING)
                return@forEach

            val data = it.progress
            // Int.MIN_VALUE marks a missing key, and a running item that lacks either value makes
            // no call; e.g. millis 4200 and percent 99 lead to callback(4200, 100).
            val progress = data.getInt("PROGRESS_MILLIS", Int.MIN_VALUE)
            val percent = data.getInt("PROGRESS_INT", Int.MIN_VALUE)

            // Both values must be reported; 99 percent is shown as complete
            if (progress != Int.MIN_VALUE && percent != Int.MIN_VALUE) {
                progressCallback.invoke(progress, if (percent == 99) 100 else percent)
            }
        }
    }
}
