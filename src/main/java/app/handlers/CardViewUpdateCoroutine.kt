/*
 * Refreshes the renewal screen's card view. With no selected card it shows the generic credit-card
 * drawable. Otherwise it resolves the card icon, the card type text and the last digits off the
 * UI, then displays them on the main thread.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

internal suspend fun cardViewUpdateCoroutine(activity: ActivitySubscriptionRenewal) {
    val cardData = activity.selectedCard ?: run {
        activity.drawableProvider().getDrawable(R.drawable.credit_card).let {
            withContext(Dispatchers.Main) {  cardViewDrawableCoroutine(activity, it) }
        }
        return
    }
    val ic = cardData.cardIconRes
    val icon = activity.drawableProvider().getDrawable(ic)
    // The Russian type text is used only when the default language is set; every other language
    // gets English.
    val payCardType = if (!activity.loadSettings().isDefaultLang()) cardData.clientPayCardTypeEn else cardData.clientPayCardTypeRu
    val payCardLastNum = cardData.cardLastNum
    withContext(Dispatchers.Main) {  subscriptionCardTextCoroutine(activity, icon, payCardType, payCardLastNum) }
}
