/*
 * Exposes a state built by passing to l_2.e a MutableStateFlow whose initial value is
 * ValueHolder(false).
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow

class ProgressStateFragment(
    analyticsReporter: AnalyticsReporter,
    sPayDataContract: SPayDataContract,
    clearSdkUtil: OrderDataHolder
) : SPayButtonBaseViewModel(analyticsReporter, sPayDataContract, clearSdkUtil) {

    val state = ru.evtatia.sdk.kassa.payments.di.module.l_2.e(
        MutableStateFlow(ValueHolder(false))
    )

}
