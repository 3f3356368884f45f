/*
 * Caches compiled regular expressions by their source text: getPattern returns the stored Pattern
 * or compiles and stores a new one. The lookup and the store each lock the LruStore separately, so
 * two threads that miss at the same time may both compile, and the later put overwrites the
 * earlier one.
 */
package app.regex;

import java.util.regex.Pattern;

public final class PatternCache {
    public final LruStore<String, Pattern> cache;

    public final Pattern getPattern(String pattern) {
        LruStore<String, Pattern> lruStore = this.cache;
        Object cached;
        synchronized (lruStore) {
            cached = lruStore.map.get(pattern);
        }
        Pattern result = (Pattern) cached;
        if (result == null) {
            // Pattern.compile throws PatternSyntaxException for invalid syntax, and in that case
            // nothing is stored.
            result = Pattern.compile(pattern);
            synchronized (lruStore) {
                lruStore.map.put(pattern, result);
            }
        }
        return result;
    }

    public PatternCache() {
        LruStore<String, Pattern> lruStore = new LruStore<>();
        // Set before the map is created around this store.
        lruStore.maxSize = 100;
        lruStore.map = new LruMap(lruStore, 134);
        this.cache = lruStore;
    }

    /* Holds the bounded map that backs the compiled pattern cache. */
    public static final class LruStore<K, V> {
        public int maxSize;

        public LruMap map;
    }
}
