package flags

import android.content.Context
import coil.request.ImageRequest

/** The country flag image of a server (countryUrl) as an image request for AsyncImage. */
object FlagImages {
    fun path(country: String?): String = countryUrl(country)

    fun request(context: Context, path: String, crossfade: Boolean): ImageRequest? =
        ImageRequest.Builder(context).data(path).crossfade(crossfade).build()
}
