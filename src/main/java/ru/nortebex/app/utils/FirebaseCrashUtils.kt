/*
 * Hands a throwable to the component fetched by the class h_2. A missing component becomes an
 * exception, which, like any other Exception thrown here, is logged through ErrorLogger instead of
 * reaching the caller.
 */
package ru.nortebex.app.utils

import androidx.annotation.Keep
import cc.c
import cc.e_2
import app.logging.ErrorLogger
import pc.h_2
import pc.a

@Keep
object FirebaseCrashUtils {
    @JvmStatic
    @Keep
    fun record(t: Throwable) {
        try {
            val component: h_2? = e_2.d().c(h_2::class.java)
            component?.a(t) ?: throw NullPointerException(
                "FirebaseCrashlytics component is not present."
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, false)
        }
    }
}
