package app.listeners

/** An action a dialog button or a screen runs; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ActionListener : () -> Unit {
    fun onAction()

    override fun invoke() = onAction()
}
