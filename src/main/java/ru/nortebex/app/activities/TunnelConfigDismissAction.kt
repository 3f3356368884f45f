/*
 * Cancel handler for ActivityTunnelConfig: it clears the given flag, sets RESULT_CANCELED, and
 * only then calls finish.
 */
package ru.nortebex.app.activities

import android.app.Activity
import kotlin.jvm.internal.Lambda
import q0.k1_2

/** Dismiss action: resets the flag and finishes with [Activity.RESULT_CANCELED]. */
class TunnelConfigDismissAction(
    private val config: ActivityTunnelConfig,
    private val isConnecting: k1_2<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        isConnecting.value = false
        config.setResult(Activity.RESULT_CANCELED)
        config.finish()
    }
}
