package app.regex

/**
 * The map behind [PatternCache.LruStore]: kept in access order, it drops the least recently used
 * pattern once it holds more than the store's maxSize.
 */
class LruMap(private val store: PatternCache.LruStore<*, *>, initialCapacity: Int) :
    LinkedHashMap<Any?, Any?>(initialCapacity, 0.75f, true) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > store.maxSize
}
