package app.callbacks

/** What a dialog button does; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ActionCallback : () -> Unit {
    fun onAction()

    override fun invoke() = onAction()
}
