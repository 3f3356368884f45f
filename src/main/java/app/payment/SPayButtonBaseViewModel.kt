/*
 * Base view model whose reset also clears all session scopes and the button's subcomponent.
 */
package app.payment

import spay.sdk.view.SPayButton

abstract class SPayButtonBaseViewModel(
    analyticsReporter: AnalyticsReporter,
    sPayDataContract: SPayDataContract,
    private val clearSdkUtil: OrderDataHolder
) : BaseViewModel(
    analyticsReporter,
    sPayDataContract
) {
    final override fun reset() {
        // The parent reset runs first, before session data is cleared.
        super.reset()

        clearSdkUtil.session.reset(SPayDataContract.ClearScope.ALL)

        SPayButton.clearSubComponent()
    }
}
