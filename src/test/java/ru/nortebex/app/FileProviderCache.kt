package ru.nortebex.app

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the folders of its authority in a JVM-wide cache, taken from the first
 * context that asked; each Robolectric test has folders of its own, so the tests that share
 * files through the app's provider empty that cache first.
 */
fun clearFileProviderCache() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>
    synchronized(cache) { cache.clear() }
}
