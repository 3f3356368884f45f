package app.base

import app.device.RetrySettings
import app.device.StateHolder
import app.logging.ErrorLogger
import app.utils.ServerTechWorkJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.seconds

/**
 *   Polls the server state while the check loop is enabled.
 */
suspend fun VpnBaseActivity.runCheckLoop() {
    do {
        // Checked once per pass, so clearing the flag ends the loop after the current request and
        // delay.
        if (!checkLoopEnabled) { return }
        // A timeout or error is logged and does not end the loop.
        apiUtils.createDefaultFlow(app.utils.ServerTechWorkJob(apiUtils)::invoke)
            .onEach { StateHolder.failed.value = it }
            .timeout(5.seconds)
            .catch { ErrorLogger.logError(it, true) }
            .collect()

        delay(RetrySettings.retryDelayMs)
    } while (true)
}

/** runCheckLoop as MainLifecycleObserver calls it, with the activity as argument. */
@JvmName("runCheckLoopFor")
suspend fun runCheckLoop(activity: VpnBaseActivity) = activity.runCheckLoop()
