package app.handlers

import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall

/**
 * Labels the pay button (the free-days plural while a trial discount applies, otherwise the plain
 * activation label) and shows the chosen card, or the prompt to pick one, in the payment method row.
 */
fun showSelectedPaymentMethod(paywall: ActivityPaywall) {
    val binding = paywall.binding
    if (!paywall.discountApplied) {
        binding.buttonPaymentMethod.setText(R.string.activate_tariff)
    } else {
        binding.buttonPaymentMethod.text = paywall.resources.getQuantityString(
            R.plurals.button_free_days, paywall.pendingResult, paywall.pendingResult
        )
    }
    val card = paywall.selectedPaymentMethod
    if (card == null) {
        binding.paymentMethodIcon.setImageResource(R.drawable.credit_card)
        binding.paymentMethodText.setText(R.string.select_payment_method)
    } else {
        binding.paymentMethodIcon.setImageResource(card.getCardIconRes())
        val cardType = if (paywall.settingsUtils.readSettings().isDefaultLang()) {
            card.getClientPayCardTypeRu()
        } else {
            card.getClientPayCardTypeEn()
        }
        binding.paymentMethodText.text = paywall.getString(R.string.card_format, cardType, card.getCardLastNum())
    }
}
