package app.callbacks

/** The button callback of the technical-works alert that the main screen's rows show: it only closes the alert. */
class ErrorDialogCallback : ErrorCallback {
    override fun onErrorObserved() {}
}
