package app.handlers

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.model.SubscribeTypeInfo
import app.models.coroutines.SavedTariffPurchase
import app.payment.PaymentError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.PaymentResult
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivityWebView

/**
 * The pay button: with a saved card chosen the tariff is bought with it (SavedTariffPurchase, the
 * purchase outcome going to the same callback as a new card's); without one the card form opens
 * (PaywallPayCardCoroutine), whose token comes back to resultLauncher.
 */
suspend fun startPayment(paywall: ActivityPaywall, tariff: SubscribeTypeInfo) = coroutineScope {
    val card = paywall.selectedPaymentMethod
    if (card == null) {
        PaywallPayCardCoroutine(null, paywall, tariff).invoke(this)
    } else {
        val model = paywall.subscriptionViewModel
        val purchase = SavedTariffPurchase(model, tariff, paywall.discountApplied, card, PaywallResultHandler2(paywall))
        withContext(Dispatchers.Main) { model.loading.value = true }
        model.viewModelScope.launch { purchase.purchase() }
    }
}

/**
 * YooKassa's answer to a card payment: an error object shows its message; a payment waiting for
 * confirmation opens its page in ActivityWebView (its result comes to paymentLauncher); a succeeded
 * payment goes on to the purchase; any other status (canceled) ends with the app's failure message.
 */
fun onPaywallPaymentAnswer(paywall: ActivityPaywall, answer: PaymentError) {
    val url = answer.confirmation?.confirmationUrl
    when {
        !answer.success -> paywall.handleError(
            answer.message?.takeIf { it.isNotBlank() } ?: paywall.getString(R.string.paywall_pay_fail_body)
        )
        answer.status == "succeeded" -> paywall.onPaymentResult(PaymentResult.of(answer))
        answer.status == "pending" && !url.isNullOrBlank() -> {
            val intent = Intent(paywall, ActivityWebView::class.java)
            intent.putExtra("URL_TO_OPEN", url)
            paywall.paymentLauncher.launch(intent)
        }
        else -> paywall.handleError(paywall.getString(R.string.paywall_pay_fail_body))
    }
}
