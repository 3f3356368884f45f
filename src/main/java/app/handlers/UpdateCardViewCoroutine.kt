/*
 * Fills the paywall's action button and payment card row from activity state. The button text
 * depends on whether a discount is applied. The card row shows a placeholder when no payment
 * method is chosen, and otherwise the card's icon, its localised type and its last digits.
 */
package app.handlers

import app.payment.PaywallBinding
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateCardView(activity: ActivityPaywall) {
    val binding = activity.binding as PaywallBinding
    if (!activity.isDiscountApplied) binding.l.setText(R.string.activate_tariff)
    else {
        val resources = activity.getResources()
        // pendingResult is both the format argument and, converted to Int, the count that selects
        // the plural form.
        val formatArgs = arrayOf(activity.pendingResult)
        binding.l.setText(
            resources.getQuantityString(
                R.plurals.button_free_days,
                activity.pendingResult.toInt(), *formatArgs
            )
        )
    }
    val cardData = activity.selectedPaymentMethod
    val cardType: String
    // With no payment method, a generic card icon and a prompt are shown and the function returns.
    if (cardData == null) {
        binding.d.setImageDrawable(activity.iconLoader.load(R.drawable.credit_card))
        binding.i.setText(R.string.select_payment_method)
        return
    } else {
        binding.d.setImageDrawable(activity.iconLoader.load(cardData.getCardIconRes()))
        // The Russian card type name is used when the default language setting holds, and the
        // English one otherwise.
        if (activity.loadAppSettings().isDefaultLang()) {
            cardType = cardData.getClientPayCardTypeRu()
        } else {
            cardType = cardData.getClientPayCardTypeEn()
        }
        (activity.binding as PaywallBinding).i.setText(
            activity.getString(
                R.string.card_format,
                *arrayOf(cardType, cardData.getCardLastNum())
            )
        )
    }
}
