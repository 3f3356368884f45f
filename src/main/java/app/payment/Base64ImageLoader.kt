/*
 * Decodes an optional Base64 string into bytes and hands them to Coil as an asynchronous image
 * request bound to the given image view, with the memory cache turned off.
 */
package app.payment

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import okio.ByteString.Companion.decodeBase64

class Base64ImageLoader(private val context: Context, private val imageLoader: ImageLoader) {

    fun loadBase64Image(
        image: String?,
        iv: AppCompatImageView,
        imageRequestBuilder: ImageRequest.Builder.() -> Unit = {}
    ) {
        // A null image, or a string that is not valid Base64, leaves the data null, and the
        // request is still built and enqueued.
        val imageBitMap = image?.decodeBase64()?.asByteBuffer()

        val request = ImageRequest.Builder(context).apply {
            data(imageBitMap)
            target(iv)
            memoryCachePolicy(CachePolicy.DISABLED)
            // The caller's builder runs last, so it can override the data, target or cache policy
            // set above.
            imageRequestBuilder()
        }.build()

        imageLoader.enqueue(request)
    }
}
