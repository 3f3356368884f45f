/*
 * Invokes a reflected method on the IO dispatcher and returns its result or null; a null method
 * yields null without any call.
 */
package app.device

import app.logging.ErrorLogger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MethodInvoker {
    suspend fun tryInvoke(method: Method?, target: Any?, args: Array<Any?>): Any? = withContext(Dispatchers.IO) {
        if (method == null) { null } else {
            try {
                method.invoke(target, *args)
            } catch (_: InvocationTargetException) {
                null
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
                null
            }
        }
    }
}
