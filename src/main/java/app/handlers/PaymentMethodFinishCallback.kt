/*
 * Closes the payment-method activity when the action fires and does nothing else.
 */
package app.handlers

import app.callbacks.ActionCallback
import ru.nortebex.app.activities.ActivityPaymentMethod

internal class PaymentMethodFinishCallback(private val activity: ActivityPaymentMethod) : ActionCallback {
    override fun onAction() {
        activity.finish()
    }
}
