package callbacks

/** Closes a screen when its alert is acknowledged; it is also the () -> Unit that AlertBuilder's buttons take. */
interface FinishCallback : () -> Unit {
    fun onFinish()

    override fun invoke() = onFinish()
}
