package app.reporting

import app.logging.ErrorLogger

/**
 * Reports this error through [ErrorLogger] (kept on the device; sent to Crashlytics when [firebase]).
 */
fun Throwable.report(firebase: Boolean) = ErrorLogger.report(this, firebase)
