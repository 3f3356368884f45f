/*
 * Holds raw bytes for PEM output, and headers is always the shared, unmodifiable and empty
 * EMPTY_HEADERS list.
 */
package app.crypto.pem

import java.util.ArrayList
import java.util.Collections

class PemObject(
    val content: ByteArray
) {
    val headers: List<*> = EMPTY_HEADERS ?: emptyList<Any>()

    companion object {
        @JvmField
        val EMPTY_HEADERS = Collections.unmodifiableList(ArrayList<Any>())
    }
}
