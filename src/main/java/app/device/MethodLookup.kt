/*
 * Finds a declared method by name and parameter types on the IO dispatcher, or null; a null class
 * skips the lookup.
 */
package app.device

import app.logging.ErrorLogger
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MethodLookup {
    suspend fun tryGetMethod(clazz: Class<*>?, methodName: String, parameterTypes: Array<Class<*>>): Method? = withContext(Dispatchers.IO) {
        if (clazz == null) { null } else {
            try {
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                null
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
                null
            }
        }
    }
}
