/*
 * Reads a system property by chaining ClassLookup, MethodLookup and MethodInvoker on
 * SystemProperties.get(String), falling back to defaultValue whenever a step yields null.
 */
package app.device

import java.lang.reflect.Method

object SystemPropertyReader {
    suspend fun getSystemProperty(key: String, defaultValue: String): String {
        val systemPropertiesClass: Class<*> = ClassLookup.tryClassForName("android.os.SystemProperties") ?: return defaultValue
        val getMethod: Method? = MethodLookup.tryGetMethod(
            systemPropertiesClass,
            "get",
            arrayOf(String::class.java)
        )

        if (getMethod == null) {
            return defaultValue
        }

        // A null result, including one from a swallowed failure, also becomes defaultValue.
        val result = MethodInvoker.tryInvoke(getMethod, null, arrayOf(key)) as String?
        return result ?: defaultValue
    }
}
