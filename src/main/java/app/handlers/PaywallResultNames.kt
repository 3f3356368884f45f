package app.handlers

import ru.nortebex.app.activities.ActivityPaywall

/**
 * PaywallResultLambda's name for the paywall's discountApplied: the tariff with free days was
 * bought (SUBSCRIPTION_IDEF 2, as PaywallResultHandler2 sends it).
 */
val ActivityPaywall.autoStart: Boolean get() = discountApplied

/** The answer of the paywall's payment check (PaymentModel.checkSavedData), as PaywallPurchaseAction names it. */
typealias PaywallSavedDataHandler = PaywallResultHandler

/** A payment YooKassa settled: on to the purchase (onPaywallPaymentAnswer). */
fun ActivityPaywall.submitPayment(answer: app.payment.PaymentError?) {
    if (answer != null) onPaywallPaymentAnswer(this, answer)
}

/** A payment that did not go through: the loader hides and the error code's message shows. */
fun ActivityPaywall.handlePromocode(errorCode: String) {
    runOnUiThread(LoadingVisibilityTask(this, false))
    handleErrorCode(errorCode) { }
}
