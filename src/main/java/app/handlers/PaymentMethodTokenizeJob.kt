package app.handlers

import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaymentMethod

/**
 * Opens the card-payment SDK's tokenize screen for a new card of the payment methods screen, as
 * PaywallCheckoutCoroutine does for the paywall: [wrapper] gives the intent's context, [activity]
 * the resources and the launcher, whose callback reloads the saved cards when the screen returns.
 */
class PaymentMethodTokenizeJob(
    val wrapper: ContextWrapper,
    val parameters: PaymentParameters,
    val activity: ActivityPaymentMethod,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Checkout.createTokenizeIntent(
            wrapper, parameters, TestParameters(activity.resources.getBoolean(R.bool.is_dev))
        )
        activity.resultLauncher.launch(intent, null)
    }
}
