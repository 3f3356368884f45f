package caches

import android.util.LruCache

/**
 * Resolved colours by resource id, at most [maxSize] entries.
 */
class ColorLruCache(maxSize: Int) : LruCache<Int, Int>(maxSize)
