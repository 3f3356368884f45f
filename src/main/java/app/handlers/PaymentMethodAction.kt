/*
 * When invoked as a function, it rechecks the activity's saved payment data with an error handler.
 */
package app.handlers

import ru.nortebex.app.activities.ActivityPaymentMethod

class PaymentMethodAction(
    private val activity: ActivityPaymentMethod,
) : () -> Unit {
    override fun invoke() {
        activity.paymentModel.checkSavedData(true, PaymentMethodErrorHandler(activity))
    }
}
