package app.handlers

import android.app.Activity

/**
 * OK on the technical-work alert of a screen that cannot be used meanwhile: the screen closes.
 * [kind] is the caller's tag (2: the promo code screen); every tag closes its screen.
 */
class AlertActionListener(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
