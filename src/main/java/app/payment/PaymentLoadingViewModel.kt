/*
 * Holds loading-screen state: payment carries a title that stays null until matching args arrive,
 * and loading starts as true.
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PaymentLoadingViewModel(analyticsReporter: AnalyticsReporter, sPayDataContract: SPayDataContract) : BaseViewModel(analyticsReporter, sPayDataContract) {

    data class LoadingArgs(val title: String?): Args

    private val mutablePayment = MutableStateFlow<String?>(value = null)
    val payment = mutablePayment.asStateFlow()
    private val mutableLoading = MutableStateFlow(true)
    val loading = mutableLoading.asStateFlow()

    override fun applyArgs(args: Args?) {
        // Null args, or args of any type other than LoadingArgs, leave payment unchanged.
        args ?: return
        val loadingArgs = args as? LoadingArgs ?: return
        mutablePayment.value = loadingArgs.title
    }

}
