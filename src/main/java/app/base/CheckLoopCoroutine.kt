/*
 * Repeatedly collects a flow built from ServerTechWorkJob while the activity's dirty flag stays
 * set, and writes each emitted value to StateHolder.failed.
 */
package app.base

import app.logging.ErrorLogger
import app.device.RetrySettings
import app.device.StateHolder
import app.utils.ServerTechWorkJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import ru.evsania.api_module.modules.ApiModule
import kotlin.time.Duration.Companion.seconds

class CheckLoopCoroutine(
    private val activity: InjectActivity
) {

    suspend fun run() {
        // The flag is checked once per pass, so clearing it ends the loop only after the current
        // collection and delay.
        while (activity.dirty) {
            val apiUtils = activity.apiUtils
            ApiModule.asFlow(ServerTechWorkJob(apiUtils))
                .onEach { StateHolder.failed.value = it }
                .timeout(5.seconds)
                .catch { error ->
                    ErrorLogger.log(error, true)
                }
                .collect()
            // The wait runs after every pass, whether it succeeded or not.
            delay(RetrySettings.retryDelayMs)
        }
    }
}
