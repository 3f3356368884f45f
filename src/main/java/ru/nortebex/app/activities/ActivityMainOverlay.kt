/*
 * Composes the main screen's stop button by passing o0.p0_2.b an ActivityMainStopAction bound to
 * this activity, plus the stop-button content.
 */
package ru.nortebex.app.activities

import app.handlers.VpnButtonContents
import q0.*
import kotlin.jvm.internal.Lambda
import q0.j_2

/** Stop button that calls [ActivityMainStopAction]. */
class ActivityMainOverlay(
    private val activity: ActivityMain,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(p1: j_2, p2: Int) {
        // Example: p2 = 6 masks to 2, so if p1.t() is also true only p1.x() runs and no button is
        // built. p2 = 3 masks to 3 and goes on.
        if ((p2 and 11) == 2 && p1.t()) {
            p1.x()
            return
        }

        o0.p0_2.b(
            ActivityMainStopAction(activity),
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            VpnButtonContents.stopVpnButtonContent,
            p1,
            805306368,
            510,
        )
    }
}
