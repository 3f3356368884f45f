/*
 * No-argument callback that asks the payment view model for a non-cached check of saved data and
 * passes the result to PaywallSavedDataHandler.
 */
package app.handlers

import ru.nortebex.app.activities.ActivityPaywall

class PaywallPurchaseAction(private val activity: ActivityPaywall) : Function0<Unit> {
    override operator fun invoke() {
        val paymentViewModel = activity.paymentViewModel
        paymentViewModel.checkSavedData(
            isCacheMode = false,
            onResult = PaywallSavedDataHandler(activity)
        )
    }
}
