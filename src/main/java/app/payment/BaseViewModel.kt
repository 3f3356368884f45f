package app.payment

import androidx.lifecycle.ViewModel

/**
 * The SberPay SDK's base view model for its bottom sheets (its own copy is not in the tree): it keeps
 * the metrics reporter and the session contract, takes the sheet's arguments and follows the sheet's
 * lifecycle. Subclasses override only what they use.
 */
abstract class BaseViewModel(
    val analyticsReporter: AnalyticsReporter,
    val sPayDataContract: SPayDataContract
) : ViewModel() {

    /** Arguments a sheet hands its view model (built from the fragment's bundle). */
    interface Args

    /** The sheet's lifecycle as its view model sees it. */
    enum class LifecycleState { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    var lifecycleState: LifecycleState? = null
        private set

    open fun applyArgs(args: Args?) {}

    open fun onStateChanged(state: LifecycleState) {
        lifecycleState = state
    }

    /** Called when the sheet is closed by the user: drops what the view model holds. */
    open fun reset() {}
}
