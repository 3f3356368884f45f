/*
 * Exposes android.util.LruCache with its capacity supplied through the constructor.
 */
package ru.evsania.api_module.utils;

import android.util.LruCache;

public class SizedLruCache<K, V> extends LruCache<K, V> {
    public SizedLruCache(final int maxSize) {
        super(maxSize);
    }
}
