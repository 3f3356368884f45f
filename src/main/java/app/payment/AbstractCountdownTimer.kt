/*
 * Base view model that ties a screen countdown to the lifecycle: the timer is built on CREATED
 * from intervalMillis and tickMillis, started on STARTED and cancelled on DESTROYED. When the
 * countdown ends, timerFinishAction cancels the timer, then runs finishCallback and then
 * onCountdownFinished. Both lambdas are handed out through the CallbackProvider getters.
 */
package app.payment

public abstract class AbstractCountdownTimer(
    navigationHandler: AnalyticsReporter,
    sPayDataContract: SPayDataContract,
    clearSdkUtil: OrderDataHolder
) : SPayButtonBaseViewModel(navigationHandler, sPayDataContract, clearSdkUtil), CallbackProvider {

    public val tickMillis: Long = 1000L
    /**
     * Read only when the timer is built on CREATED, so later changes through intervalListener do
     * not reach a timer that already exists.
     */
    public var intervalMillis: Long = 4_000L

    public val intervalListener: ((Long) -> Unit) = {
        intervalMillis = it
    }
    public val timerFinishAction: (() -> Unit) = {
        timer.cancel()
        finishCallback?.invoke()
        onCountdownFinished()
    }

    override fun getSizeListener(): ((Long) -> Unit) = intervalListener

    override fun getFinishedCallback(): (() -> Unit) = timerFinishAction

    public lateinit var timer: ScreenCountDownTimer

    /** Run when the countdown ends, before [onCountdownFinished]. */
    public var finishCallback: (() -> Unit)? = null

    /** What the screen does when its countdown ends. */
    public open fun onCountdownFinished() {}

    override fun onStateChanged(state: BaseViewModel.LifecycleState) {
        super.onStateChanged(state)
        when (state) {
            BaseViewModel.LifecycleState.CREATED -> {
                timer = ScreenCountDownTimer(
                    intervalMillis,
                    tickMillis,
                    TimeUpdateHandler(this),
                    ActionInvoker(this, 0)
                )
            }

            BaseViewModel.LifecycleState.STARTED -> {
                timer.start()
            }

            BaseViewModel.LifecycleState.DESTROYED -> {
                timer.cancel()
            }

            else -> {}
        }
    }

}
