/*
 * Sends errors from any class that implements this interface to ErrorLogger. The instance methods,
 * the companion's static forms and the nested LogHelper object almost all pass through LogHelper,
 * which calls ErrorLogger.log with the flag set to true. Only the companion's log(e, firebase) and
 * onError(e, firebase) let the caller choose that flag. Tags are the simple name of the
 * implementing class.
 */
package app.logging

import app.logging.ErrorLogger

interface Loggable {
    // The static forms callers use; they hand on to LogHelper and ErrorLogger.
    companion object {
        fun log(e: Throwable, firebase: Boolean) = ErrorLogger.log(e, firebase)

        fun log(loggable: Loggable, tag: String, value: Any?) = LogHelper.log(loggable, tag, value)

        fun onError(e: Throwable, firebase: Boolean) = ErrorLogger.log(e, firebase)

        fun logThrowable(e: Throwable) = LogHelper.logThrowable(e)

        fun handleError(e: Throwable) = LogHelper.logThrowable(e)

        fun tagOf(loggable: Loggable): String = LogHelper.getClassTag(loggable)

        fun getClassTag(loggable: Loggable): String = LogHelper.getClassTag(loggable)
    }

    object LogHelper {
        fun getClassTag(loggable: Loggable): String {
            // Falls back to an empty string when the class has no simple name, as with an
            // anonymous object.
            return loggable::class.simpleName ?: ""
        }

        /**
         * A null value is dropped. A Throwable value goes to the loggable's own onError, so an
         * implementer that overrides onError receives it. The tag is not read here.
         */
        fun log(loggable: Loggable, tag: String, value: Any?) {
            if (value == null)
                return
            if (value is Throwable)
                return loggable.onError(value)
            value.toString()
        }

        fun logThrowable(t: Throwable) {
            ErrorLogger.log(t, true)
        }

        /** logThrowable under the name ServiceRunVpn calls. */
        fun error(t: Throwable) = logThrowable(t)
    }

    fun onError(err: Throwable) = LogHelper.logThrowable(err)

    fun Throwable.logThrowable() = LogHelper.logThrowable(this)

    fun getClassTag(): String = LogHelper.getClassTag(this)

    fun log(tag: String, value: Any?) = LogHelper.log(this, tag, value)

    /** The one-argument form: the value under this class's tag. */
    fun log(value: Any?) = LogHelper.log(this, getClassTag(), value)
}
