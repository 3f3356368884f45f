package app.utils2

import android.content.Context
import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** An installed app's icon as an image request for AsyncImage; null when the app has no icon. */
object IconLoader {
    fun load(context: Context, icon: Drawable?, crossfade: Boolean): ImageRequest? =
        icon?.let { ImageRequest.Builder(context).data(it).crossfade(crossfade).build() }
}
