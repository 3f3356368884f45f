/*
 * Routes payment token retrieval for a card to the manual or auto-pay path, depending on the
 * current scenario, and passes resetScenario through; any other scenario does nothing.
 */
package app.payment

import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.response.PaymentToolInfo

internal suspend fun RedirectActivityViewModel.GetPaymentTokenContinuation2(
    paymentToolInfo: PaymentToolInfo,
    resetScenario: Boolean
) {
    when (sPayDataContract.getScenario()) {
        Scenarios.ManualPayScenario -> getManualPaymentToken(
            paymentToolInfo,
            resetScenario
        )

        Scenarios.AutoPayScenario -> getAutoPaymentToken(
            paymentToolInfo,
            resetScenario
        )

        else -> Unit
    }
}
