// Stand-in for the SberPay SDK's payment scenarios (spay.sdk.domain.model.Scenarios), which no
// registry serves: auto pay (order id) or manual pay (authorized purchase).
package spay.sdk.domain.model

sealed class Scenarios {
    object AutoPayScenario : Scenarios()
    object ManualPayScenario : Scenarios()
}
