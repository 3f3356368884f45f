package providers

import android.graphics.drawable.Drawable

/**
 * Resolves drawables by resource id (DrawableCache keeps them as bitmaps); a null id gives null.
 */
interface DrawableProvider {
    fun getDrawable(id: Int?): Drawable?
}
