/*
 * Checks on the IO dispatcher whether any WorkInfo in the source's current LiveData value is
 * RUNNING. A missing value counts as empty, and any exception is logged and yields false.
 */
package app.utils

import androidx.work.WorkInfo
import app.logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkUtils.hasActiveWork(): Boolean = withContext(Dispatchers.IO) {
    try {
        val workInfos = workInfoSource.workInfoLiveData.value ?: emptyList()

        workInfos.any { it.state == WorkInfo.State.RUNNING }
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
        false
    }
}
