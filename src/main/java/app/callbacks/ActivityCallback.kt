package app.callbacks

/** Closes the screen when an alert is acknowledged; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ActivityCallback : () -> Unit {
    fun finishActivity()

    override fun invoke() = finishActivity()
}
