/*
 * Shows a URLSpan link with the inherited link styling but no underline.
 */
package textspan

import android.text.TextPaint
import android.text.style.URLSpan

internal class NoUnderlineUrlSpan (url: String?) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Cleared after super so that it overrides the underline set there.
        ds.isUnderlineText = false
    }
}
