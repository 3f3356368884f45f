/*
 * Shows the remove-card error toast on the payment method activity when the removal callback
 * reports false; true does nothing.
 */
package ru.nortebex.app.activities

import app.extensions.showToastResId
import ru.nortebex.app.R

class PaymentMethodRemoveErrorHandler(
    private val method: ActivityPaymentMethod,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (!status) {
            method.showToastResId(R.string.error_while_remove_card);
        }
    }
}
