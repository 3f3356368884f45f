/*
 * Abstract HiltFragment base whose onError passes throwables to Loggable.LogHelper.logThrowable.
 */
package app.base

import app.logging.Loggable

/**
 *  Log Throwable easier.
 */
abstract class ErrorLoggingActivity : HiltFragment(), Loggable {

    override fun onError(throwable: Throwable) {
        Loggable.LogHelper.logThrowable(throwable)
    }
}
