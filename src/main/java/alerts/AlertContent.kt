package alerts

/** The technical-works alert's button callback (it only closes the alert), as the subscribe clicks name it. */
typealias AlertContent = app.callbacks.ErrorDialogCallback
