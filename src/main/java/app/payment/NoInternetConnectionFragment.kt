/*
 * View model that keeps the optional ParcelableAction listener delivered through its
 * NoInternetConnectionArgs.
 */
package app.payment

class NoInternetConnectionFragment(
    analyticsReporter: AnalyticsReporter,
    sPayDataContract: SPayDataContract,
    clearSdkUtil: OrderDataHolder
) : SPayButtonBaseViewModel(analyticsReporter, sPayDataContract, clearSdkUtil) {

    /**
     * Stays null until applyArgs receives arguments, and remains null when those arguments carry
     * none.
     */
    var listener: ParcelableAction? = null

    override fun applyArgs(args: BaseViewModel.Args?) {
        // Null args leave listener unchanged, and args of any other type throw
        // IllegalStateException naming them. Inside apply, the bare listener resolves to the args
        // property, which is copied to this view model's field.
        if (args == null) return
        (args as? NoInternetConnectionArgs ?: throw IllegalStateException(
            "No arguments passed to ${NoInternetConnectionFragment::class.java.simpleName}: $args"
        )).apply { this@NoInternetConnectionFragment.listener = listener }
    }

    data class NoInternetConnectionArgs(val listener: ParcelableAction?) : BaseViewModel.Args

}
