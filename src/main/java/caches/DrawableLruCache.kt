package caches

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Bitmaps by key, sized in KiB so that [maxSize] (DrawableCache.maxCacheSize) is a KiB budget.
 */
class DrawableLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
}
