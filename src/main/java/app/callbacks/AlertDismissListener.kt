package app.callbacks

/** The OK of an alert that only informs (the technical-works alert): the alert closes and nothing else runs. */
class AlertDismissListener : () -> Unit {
    override fun invoke() {}
}
