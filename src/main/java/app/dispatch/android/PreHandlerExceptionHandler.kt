/*
 * Passes coroutine exceptions to the platform's uncaught-exception pre-handler, found by
 * reflection, but only on API 26 and 27. On other levels it does nothing.
 */
package app.dispatch.android

import android.os.Build
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A coroutine error handler that delegates exceptions to [Thread.getUncaughtExceptionPreHandler].
 */
class PreHandlerExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

    /**
     * The value this means "not looked up yet". After the first lookup the field holds the Method
     * or null, and null is cached too, so the lookup never repeats.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            val preHandler = _preHandler.let { p ->
                if (p !== this) p as Method?
                else {
                    Thread::class.java.runCatching {
                        getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                            // A method that is not both public and static is treated as missing.
                            Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                        }
                    }.getOrNull().also { _preHandler = it }
                }
            }
            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
