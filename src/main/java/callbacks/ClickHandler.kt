package callbacks

/** A confirm action of an alert: onClick runs when its button is pressed; it is also the () -> Unit that AlertBuilder's buttons take. */
interface ClickHandler : () -> Unit {
    fun onClick()

    override fun invoke() = onClick()
}
