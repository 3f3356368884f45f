/*
 * Lazily builds one disk cache in an image_cache folder under the app's cache directory and keeps
 * it in DiskCacheHolder, so loaders built from any builder reuse the same instance.
 */
package coil

import disk.DiskCache
import disk.DiskCacheConfig

import okio.Path.Companion.toOkioPath

import util.DiskCacheHolder
import util.Utils

/**
 * Returns the shared disk cache, creating it in the `image_cache` directory on first use.
 */
class DiskCacheFactory(private val builder: ImageLoader.Builder) : () -> DiskCache {
    override fun invoke(): DiskCache {
        val context = builder.context
        // Locking on the holder stops two first calls from each building a cache on the same
        // directory.
        return synchronized(DiskCacheHolder) {
            var diskCache = DiskCacheHolder.instance
            if (diskCache == null) {
                val cacheBuilder = DiskCacheConfig.Builder()
                val directory = Utils.getSafeCacheDir(context).resolve("image_cache")
                cacheBuilder.directory = directory.toOkioPath()
                diskCache = cacheBuilder.build()
                DiskCacheHolder.instance = diskCache
            }
            diskCache
        }
    }
}
