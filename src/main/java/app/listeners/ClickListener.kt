package app.listeners

/** A click handler; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ClickListener : () -> Unit {
    fun onClick()

    override fun invoke() = onClick()
}
