/*
 * Holds small helpers: a localized string lookup with null checks, appending a flag and a char to
 * a builder, and a read-only copy of a map.
 */
package app.payment

import java.util.Collections
import ru.evsania.api_module.utils.LocalizedContext

object TextHelper {

    /**
     * Throws NullPointerException naming msg2 when msg1 is null, or naming param when the lookup
     * returns null; otherwise returns the looked-up string.
     */
    fun getResourceString(
        msg1: String?,
        msg2: String,
        localizedContext: LocalizedContext,
        id: Int,
        param: String,
    ): String {
        if (msg1 == null) {
            throw NullPointerException("$msg2 must not be null")
        }
        val string = localizedContext.getString(id)
        if (string == null) {
            throw NullPointerException("$param must not be null")
        }
        return string
    }

    fun buildStringWithFlag(
        builder: java.lang.StringBuilder,
        flag: Boolean,
        char: Char,
    ): String {
        // Mutates the caller's builder: a builder holding "a" with true and '|' becomes "atrue|",
        // and that full text is returned.
        builder.append(flag)
        builder.append(char)
        return builder.toString()
    }

    fun toUnmodifiableMap(source: HashMap<*, *>) : Map<*, *> {
        // Copies into a new HashMap first, so later changes to source do not show through, and the
        // wrapper rejects writes.
        return Collections.unmodifiableMap(
            HashMap(
                source
            )
        )
    }

}
