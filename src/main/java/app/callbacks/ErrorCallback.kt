package app.callbacks

/** What follows an error alert; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ErrorCallback : () -> Unit {
    fun onErrorObserved()

    override fun invoke() = onErrorObserved()
}
