package ru.nortebex.app.activities

import android.app.Activity
import kotlin.jvm.internal.Lambda
import q0.k1_2

/** Confirm action: resets the flag and finishes with [Activity.RESULT_OK]. */
class TunnelConfigConfirmAction(
    private val config: ActivityTunnelConfig,
    private val isDismissed: k1_2<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The flag is reset and RESULT_OK is set before finish, so the caller receives RESULT_OK.
        isDismissed.value = false
        config.setResult(Activity.RESULT_OK)
        config.finish()
    }
}
