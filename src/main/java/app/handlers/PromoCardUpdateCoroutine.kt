/*
 * Refreshes the promo-code screen's card block. Icon, card type and last digits are read on the
 * calling dispatcher, then the code switches to Dispatchers.Main to write the views. With no
 * selected card it shows the credit_card icon through CardImageUpdater. Otherwise
 * PromoCardUpdateJob gets the card's icon, type and last number.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPromoCode

class PromoCardUpdateCoroutine(
    private val activity: ActivityPromoCode
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The card is read once into a local, so the null check and the later reads all see the
        // same card.
        val selectedCard = activity.selectedCard
        if (selectedCard == null) {
            val defaultIcon = activity.iconLoader.load(R.drawable.credit_card)
            withContext(Dispatchers.Main) {
                CardImageUpdater(activity, defaultIcon)(this)
            }
        } else {
            val icon = activity.iconLoader.load(selectedCard.getCardIconRes())
            val settings = activity.readSettings()
            // The Ru card type is used when isDefaultLang() is false, and the En type when it is
            // true.
            val cardType = if (!settings.isDefaultLang()) {
                selectedCard.getClientPayCardTypeRu()
            } else {
                selectedCard.getClientPayCardTypeEn()
            }
            val lastNum = selectedCard.getCardLastNum()
            withContext(Dispatchers.Main) {
                PromoCardUpdateJob(this, activity, icon, cardType, lastNum).run()
            }
        }
    }
}
