package app.callbacks

/** What a confirmed dialog does; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ConfirmAction : () -> Unit {
    fun onConfirm()

    override fun invoke() = onConfirm()
}
