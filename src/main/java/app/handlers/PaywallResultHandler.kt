/*
 * Callback for a payment result: success submits the payment with the given error, failure passes
 * the error code to promocode handling.
 */
package app.handlers

import app.payment.PaymentError
import ru.nortebex.app.activities.ActivityPaywall

class PaywallResultHandler(
    private val paywall: ActivityPaywall
) : (Boolean, String, PaymentError?) -> Unit {
    override fun invoke(success: Boolean, errorCode: String, error: PaymentError?) {
        if (success) {
            paywall.submitPayment(error)
        } else {
            paywall.handlePromocode(errorCode)
        }
    }
}
