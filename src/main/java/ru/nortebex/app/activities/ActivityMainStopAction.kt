package ru.nortebex.app.activities

import kotlin.jvm.internal.Lambda
import lifecycle.i

/** Stop click: cancels the pending job and resets [ActivityMain.stopFlag]. */
class ActivityMainStopAction(
    private val activity: ActivityMain,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // With no pending job, only the flag is reset.
        activity.pendingJob?.cancel(null)
        ActivityMain.stopFlag.i(false)
    }
}
