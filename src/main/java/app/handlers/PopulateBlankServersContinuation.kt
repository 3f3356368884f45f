/*
 * Resets AppState.cache, then marks the configured server id, if there is one, with the value 1.
 */
package app.handlers

import app.base.InjectComposeActivity
import app.device.AppState

internal class PopulateBlankServersContinuation(
    private val repository: InjectComposeActivity
) {
    suspend operator fun invoke() {
        var cached: Int
        AppState.cache.clear()
        val configuredServer = fetchServerId(repository)
        if (configuredServer != null) {
            cached = configuredServer.toInt()
            // Negative ids are skipped, so after a null or negative id the cache stays empty.
            if (cached >= 0) {
                AppState.cache[cached] = 1
            }
        }
    }
}
