/*
 * Keeps one process-wide image loader, built on first request by the application when it
 * implements ImageLoaderFactory, else by a default builder.
 */
package coil

import android.content.Context

object ImageLoaderHolder {

    @JvmField
    var imageLoader: ImageLoader? = null

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        var loader: ImageLoader? = imageLoader
        if (loader == null) {
            synchronized(this) {
                // Read again under the lock so a thread that waited does not build a second
                // loader.
                loader = imageLoader
                if (loader == null) {
                    val application: Context = context.applicationContext
                    if (application is ImageLoaderFactory) {
                        loader = application.newImageLoader()
                    } else {
                        loader = ImageLoader.Builder(context).build()
                    }
                    imageLoader = loader
                }
            }
        }
        return requireNotNull(loader)
    }
}
