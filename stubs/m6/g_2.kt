// Stand-in for an R8-shortened name: m6.g_2 is coil.ImageLoader (held; b = enqueue).
package m6

import coil.ImageLoader
import coil.request.ImageRequest

class g_2(@JvmField val imageLoader: ImageLoader) {
    /** enqueue */
    fun b(request: ImageRequest) = imageLoader.enqueue(request)
}
