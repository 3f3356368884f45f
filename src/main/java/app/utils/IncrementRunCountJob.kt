/*
 * Reads the stored settings, raises the run count with a cap, and writes the result back, doing
 * both the read and the write on the IO dispatcher.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncrementRunCountJob(
    private val scope: CoroutineScope,
    private val settings: SettingsStore
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            ReadSettingsJob(scope, settings).run()
        }.apply {
            // The counter stops at 100_000: 99_999 becomes 100_000, and 100_000 then stays
            // unchanged.
            runCount = if (runCount < 100_000) {
                runCount + 1
            } else {
                runCount
            }
            withContext(Dispatchers.IO) {
                WriteSettingsJob(scope, settings, this@apply).run()
            }
        }
    }
}
