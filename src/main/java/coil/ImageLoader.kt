package coil

import android.content.Context

import memory.MemoryCache

import okhttp3.OkHttpClient

import request.DefaultRequestOptions
import request.Disposable
import request.ImageRequest
import request.ImageResult

import util.Defaults
import util.Logger

/**
 * Loads images for [ImageRequest]s.
 *
 * @see ImageLoader.Builder
 */
interface ImageLoader {

    /** The default request options of this image loader. */
    val defaults: DefaultRequestOptions

    val components: ComponentRegistry

    val memoryCache: MemoryCache

    /**
     * Enqueue [request] for execution.
     *
     * @param request The [ImageRequest] to execute.
     * @return A [Disposable] for the request.
     */
    fun enqueue(request: ImageRequest): Disposable

    /**
     * Execute [request] and suspend until the request completes.
     *
     * @param request The [ImageRequest] to execute.
     * @return The [ImageResult].
     */
    suspend fun execute(request: ImageRequest): ImageResult

    /**
     * Builds a new [ImageLoader].
     *
     * @param context A context.
     */
    class Builder(context: Context) {

        /**
         * The application context is kept, so the builder never holds an Activity.
         */
        val context: Context = context.applicationContext
        val defaults: DefaultRequestOptions = Defaults.REQUEST_OPTIONS
        var callFactoryLazy: Lazy<OkHttpClient>? = null
        var componentRegistry: ComponentRegistry? = null
        val logger: Logger = Logger()

        /**
         * Create and return a new [ImageLoader] using the configuration in this [Builder].
         */
        fun build(): ImageLoaderImpl {
            // Copied to locals so the null fallbacks below act on fixed values.
            val callFactoryLazy = callFactoryLazy
            val componentRegistry = componentRegistry
            // Both caches are built lazily on first use. A missing call factory falls back to a
            // default OkHttpClient, and a missing registry to an empty one.
            return ImageLoaderImpl(
                context,
                defaults,
                lazy(MemoryCacheFactory(this)),
                lazy(DiskCacheFactory(this)),
                callFactoryLazy ?: lazy(HttpClientFactory),
                componentRegistry ?: ComponentRegistry(),
                logger,
            )
        }
    }
}
