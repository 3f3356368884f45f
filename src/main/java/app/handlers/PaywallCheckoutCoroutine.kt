/*
 * Starts the payment tokenization screen for the paywall. invoke builds a tokenize intent from the
 * stored context wrapper and payment parameters and hands it to the paywall's resultLauncher, so
 * that launcher must already be registered when this block runs.
 */
package app.handlers

import android.content.ContextWrapper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters

class PaywallCheckoutCoroutine : suspend (CoroutineScope) -> Unit {
    constructor(completion: Continuation<Unit>?, wrapper: ContextWrapper, parameters: PaymentParameters, paywall: ActivityPaywall) {
        this.wrapper = wrapper
        this.parameters = parameters
        this.paywall = paywall
    }

    val wrapper: ContextWrapper

    val parameters: PaymentParameters

    val paywall: ActivityPaywall

    override suspend fun invoke(scope: CoroutineScope) {
        val p = paywall
        // TestParameters gets the R.bool.is_dev value read through the paywall's resources, not
        // through the wrapper passed in.
        val intent = Checkout.createTokenizeIntent(
            wrapper, parameters, TestParameters(p.resources.getBoolean(R.bool.is_dev))
        )
        // The tokenize outcome arrives through resultLauncher's registered callback, not here.
        p.resultLauncher.launch(intent, null)
    }
}
