/*
 * Each form hands its throwable and flag unchanged to ErrorLogger.log, so a null throwable logs
 * nothing.
 */
package app.logging

// Shorter forms of ErrorLogger.log that some files call.

fun logError(e: Throwable?, firebase: Boolean) = ErrorLogger.log(e, firebase)

fun getStackTrace(e: Throwable?, firebase: Boolean) = ErrorLogger.log(e, firebase)

fun Throwable.save(firebase: Boolean) = ErrorLogger.log(this, firebase)

/**
 * The JVM name avoids a clash with logError above, whose JVM signature is identical.
 */
@JvmName("logErrorOf")
fun Throwable.logError(firebase: Boolean) = ErrorLogger.log(this, firebase)

fun Throwable.logThis(firebase: Boolean) = ErrorLogger.log(this, firebase)

fun Throwable.log(firebase: Boolean) = ErrorLogger.log(this, firebase)
