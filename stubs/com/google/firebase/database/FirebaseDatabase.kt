// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
// registry serves). Not a server: one in-memory tree of values keyed by path, with only the
// members the app calls (getInstance, getReference, child, setValue, get, DataSnapshot's
// key/value/children). Writes and reads complete at once through play-services-tasks.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {

    // Nested maps: each path segment is a key; a leaf holds the value written there.
    internal val root: MutableMap<String, Any?> = LinkedHashMap()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    internal fun read(path: List<String>): Any? = synchronized(root) {
        var node: Any? = root
        for (segment in path) node = (node as? Map<*, *>)?.get(segment) ?: return null
        copyOf(node)
    }

    internal fun write(path: List<String>, value: Any?) = synchronized(root) {
        if (path.isEmpty()) {
            root.clear()
            (copyOf(value) as? Map<*, *>)?.forEach { (k, v) -> root[k.toString()] = v }
            return@synchronized
        }
        var node: MutableMap<String, Any?> = root
        for (segment in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = node[segment] as? MutableMap<String, Any?>
                ?: LinkedHashMap<String, Any?>().also { node[segment] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = copyOf(value)
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance

        internal fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }

        // Stored values are detached from the caller's objects, as the real client serializes them.
        private fun copyOf(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k.toString() to copyOf(v) }
            is Int -> value.toLong()
            else -> value
        }
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + FirebaseDatabase.segments(pathString))

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return Tasks.forResult(null)
    }

    fun get(): Task<DataSnapshot> = Tasks.forResult(DataSnapshot(key, database.read(path)))
}

class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { (k, v) -> DataSnapshot(k.toString(), v) } ?: emptyList()
}
