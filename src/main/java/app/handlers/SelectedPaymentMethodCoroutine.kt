package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPromoCode

/**
 * Shows the promo code screen's chosen card in its card row ("type •••• last digits"), or the
 * link-card prompt when there is none.
 */
class SelectedPaymentMethodCoroutine(
    completion: Continuation<Unit>?,
    private val activity: ActivityPromoCode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val card = activity.selectedCard
        val title = if (card == null) {
            activity.getString(R.string.link_card)
        } else {
            val cardType = if (activity.settingsUtils.readSettings().isDefaultLang()) {
                card.getClientPayCardTypeRu()
            } else {
                card.getClientPayCardTypeEn()
            }
            activity.getString(R.string.card_format, cardType, card.getCardLastNum())
        }
        withContext(Dispatchers.Main) { activity.binding.cardTitle.text = title }
    }
}
