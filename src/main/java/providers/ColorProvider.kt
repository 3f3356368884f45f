package providers

import android.content.res.ColorStateList

/**
 * Resolves app colours by resource id (ColorCache keeps them; activities get it injected).
 */
interface ColorProvider {
    fun getColor(id: Int): Int

    fun getProfileSubtitleColors(): ColorStateList
}
