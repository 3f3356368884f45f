// Stand-in for the Shadowsocks core's settings row (KeyValuePair of its public database), from a
// native VPN library that no registry serves: a key, the type of its value and the value's bytes;
// Dao keeps the rows (in memory here).
package ru.evsania.shadowsocks.db

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class KeyValuePair {
    var key: String = ""
    var valueType: Int = TYPE_UNINITIALIZED
    var value: ByteArray = ByteArray(0)

    /** The value as a long, or null when it holds another type. */
    val long: Long?
        get() = if (valueType == TYPE_LONG) ByteBuffer.wrap(value).long else null

    class Dao {
        private val rows = ConcurrentHashMap<String, KeyValuePair>()

        operator fun get(key: String): KeyValuePair? = rows[key]

        fun put(pair: KeyValuePair): Long {
            rows[pair.key] = pair
            return 1
        }

        fun delete(key: String): Int = if (rows.remove(key) != null) 1 else 0
    }

    companion object {
        const val TYPE_UNINITIALIZED = 0
        const val TYPE_LONG = 4
    }
}
