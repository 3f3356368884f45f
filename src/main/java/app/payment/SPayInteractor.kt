/*
 * Starts loading the order screen for the current SPay session by choosing a payment method from
 * the data contract according to the scenario. A blank session id, or a chosen scenario whose
 * method is null, is reported to the result store as an Empty session status.
 */
package app.payment

import base.AbstractHolder
import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.Scenarios

    class SPayInteractor(
        val paymentContext: PaymentApi2,
        val dataContract: SPayDataContract,
        val resultChannel: PaymentStateStore,
        val dispatcher: OrderScreenInteractor
    ) : AbstractHolder(0) {

        suspend fun execute() {
            val sessionId = dataContract.sessionId()
            // Checked before any scenario lookup. Blank covers both empty and whitespace-only ids.
            if (sessionId.isBlank()) {
                resultChannel.setState(PaymentState.SessionStatusResult(UiState.Empty))
                return
            }

            val scenarios = dataContract.scenario()
            // Only the auto and manual scenarios are handled. Any other scenario ends without
            // calling the dispatcher or setting a state.
            if (scenarios == Scenarios.AutoPayScenario) {
                val autoMethod = dataContract.autoMethod()
                if (autoMethod != null) {
                    dispatcher.getOrderScreenData(autoMethod, Dispatchers.Default)
                } else {
                    resultChannel.setState(PaymentState.SessionStatusResult(UiState.Empty))
                }
            } else if (scenarios == Scenarios.ManualPayScenario) {
                val manualMethod = dataContract.manualMethod()
                if (manualMethod != null) {
                    dispatcher.getOrderScreenData(manualMethod, Dispatchers.Default)
                } else {
                    resultChannel.setState(PaymentState.SessionStatusResult(UiState.Empty))
                }
            }
        }
    }
