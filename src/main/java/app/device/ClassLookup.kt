/*
 * Loads a class by name on the IO dispatcher, returning null when no such class exists.
 */
package app.device

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClassLookup {
    suspend fun tryClassForName(name: String): Class<*>? = withContext(Dispatchers.IO) {
        try {
            Class.forName(name)
        } catch (_: ClassNotFoundException) {
            null
        }
    }
}
