/*
 * Shows the given icon as the promo-code screen's card image and sets both the card title and the
 * subtitle to the link_card string.
 */
package app.handlers

import app.ui.binding.PromoCodeBinding
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPromoCode

class CardImageUpdater(
    private val activity: ActivityPromoCode,
    private val icon: android.graphics.drawable.Drawable
) {
    /**
     * This writes to views, so PromoCardUpdateCoroutine runs it inside
     * withContext(Dispatchers.Main).
     */
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val binding = activity.getBinding<PromoCodeBinding>()
        binding.cardImage.setImageDrawable(icon)
        binding.cardTitle.setText(R.string.link_card)
        binding.cardSubtitle.setText(R.string.link_card)
    }
}
