package app.errors

import app.logging.ErrorLogger

// Logs the exception through ErrorLogger (and Crashlytics when firebase is true).
fun Throwable.recordException(firebase: Boolean) = ErrorLogger.log(this, firebase)
