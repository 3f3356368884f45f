/*
 * Keeps the first card's look in step with a toggle. Whenever the watched compound button changes,
 * the card is enabled only while it is checked, and the card background and amount text colours
 * are switched between two resource colour pairs.
 */
package app.payment

import android.widget.CompoundButton
import j3.g_2
import ru.nortebex.app.R

class BnplCheckedChangeListener(val fragment: BnplBottomSheetDialogFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The enabled state follows isChecked directly, so unchecking also stops the card from
        // taking taps.
        fragment.binding().firstCard.isEnabled = isChecked
        if (isChecked) {
            fragment.binding().firstCard.setCardBackgroundColor(
                g_2.b_2.a(
                    fragment.resources,
                    R.color.spay_main_bank_green_color,
                    null
                )
            )
            fragment.binding().amountText.setTextColor(
                g_2.b_2.a(fragment.resources, R.color.spay_text_color_white, null)
            )
        } else {
            // Each branch sets both colours, so every change replaces the whole previous pair.
            fragment.binding().firstCard.setCardBackgroundColor(
                g_2.b_2.a(fragment.resources, R.color.spay_card_selection_background, null)
            )
            fragment.binding().amountText.setTextColor(
                g_2.b_2.a(fragment.resources, R.color.spay_bnpl_disabled_button_text_color, null)
            )
        }
    }
}
