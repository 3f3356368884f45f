/*
 * Builds the memory cache from MemoryCache.Builder flags: a weak cache if weak references are
 * enabled, and a strong cache sized from the app's heap limit that always wraps the chosen weak
 * cache.
 */
package coil

import android.app.ActivityManager

import compat.ContextHelper

import memory.EmptyStrongMemoryCache
import memory.EmptyWeakMemoryCache
import memory.MemoryCache
import memory.RealMemoryCache
import memory.RealStrongMemoryCache
import memory.RealWeakMemoryCache
import memory.StrongMemoryCache
import memory.WeakMemoryCache

import util.Utils

/**
 * Uses the device memory class (the large one if the app requests a large heap) to size the memory cache.
 */
class MemoryCacheFactory(private val builder: ImageLoader.Builder) : () -> MemoryCache {
    override fun invoke(): MemoryCache {
        val context = builder.context
        val cacheBuilder = MemoryCache.Builder(context)
        val weakMemoryCache: WeakMemoryCache
        if (cacheBuilder.weakReferencesEnabled) {
            weakMemoryCache = RealWeakMemoryCache()
        } else {
            weakMemoryCache = EmptyWeakMemoryCache()
        }
        val strongMemoryCache: StrongMemoryCache
        if (cacheBuilder.strongReferencesEnabled) {
            val percent = cacheBuilder.maxSizePercent
            val maxSize: Int
            if (percent > 0.0) {
                val validConfigs = Utils.VALID_CONFIGS
                // Used when the ActivityManager lookup or read throws, including a null service
                // failing the !! check; the exception is swallowed.
                var memoryClassMegabytes = 256
                try {
                    val activityManager = ContextHelper.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000 is the large heap flag of the application info
                    memoryClassMegabytes = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (e: Exception) {
                }
                val bytesPerMegabyte = 1024.0
                // Percent of the memory class in bytes, e.g. 0.25 × 256 × 1024 × 1024 = 67108864;
                // a product above Int.MAX_VALUE is clamped to it by toInt.
                maxSize = (percent * memoryClassMegabytes * bytesPerMegabyte * bytesPerMegabyte).toInt()
            } else {
                maxSize = 0
            }
            // A zero size, from a non-positive percent, gives an empty strong cache that is still
            // handed the weak cache.
            strongMemoryCache = if (maxSize > 0) {
                RealStrongMemoryCache(maxSize, weakMemoryCache)
            } else {
                EmptyStrongMemoryCache(weakMemoryCache)
            }
        } else {
            strongMemoryCache = EmptyStrongMemoryCache(weakMemoryCache)
        }
        return RealMemoryCache(strongMemoryCache, weakMemoryCache)
    }
}
