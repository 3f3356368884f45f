/*
 * Loads the manual or auto pay screen with the token and order number, depending on the scenario
 * the view model reports; any other scenario loads nothing.
 */
package app.payment

import spay.sdk.domain.model.Scenarios

internal class OrderScreenDataFetcher(
    private val viewModel: RedirectActivityViewModel,
    private val paymentToken: String,
    private val orderNumber: String,
) {
    suspend fun fetch() {
        when (viewModel.scenarioProvider.getScenarios()) {
            Scenarios.ManualPayScenario -> viewModel.loadManualPayScreen(paymentToken, orderNumber)
            Scenarios.AutoPayScenario -> viewModel.loadAutoPayScreen(paymentToken, orderNumber)
            else -> Unit
        }
    }
}
