/*
 * Fills the promo-code screen's card row on the calling thread: it sets the card icon, builds the
 * card text from R.string.card_format with the number and label, and sets the activate prompt.
 */
package app.handlers

import android.graphics.drawable.Drawable
import app.ui.binding.PromoCodeBinding
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPromoCode

class PromoCardUpdateJob(
    private val scope: CoroutineScope,
    private val activity: ActivityPromoCode,
    private val icon: Drawable,
    private val cardNumber: String,
    private val cardLabel: String
) {
    fun run() {
        (activity.binding as PromoCodeBinding).cardImage.setImageDrawable(icon)
        (activity.binding as PromoCodeBinding).cardText.text =
            activity.getString(R.string.card_format, cardNumber, cardLabel)
        (activity.binding as PromoCodeBinding).activateText.setText(R.string.activate_promo_text)
    }
}
