/*
 * Fills one card row from a BankCard and makes its click area report that card to the selection
 * listener. The background colour, status image, trimmed name, resolved number text and logo are
 * each set on every bind, so a recycled holder shows nothing left over from its previous card.
 */
package app.payment

import androidx.core.content.res.ResourcesCompat

import spay.sdk.view.b_2

class CardViewHolder(
    private val binding2: CardItemBinding,
    val cardPositionListener: CardsAdapter.CardSelectionListener,
) : BindingViewHolder<BankCard>(binding2) {
    override fun bind(item: BankCard) {
        val resources = itemViewBinding.root.resources
        // backgroundColor is treated as a colour resource id and resolved without a theme.
        binding2.cardView.setCardBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                item.backgroundColor,
                null,
            ),
        )
        binding2.logoImage.setImageResource(item.statusImage)
        binding2.nameText.text = item.name.trim()
        val context = itemViewBinding.root.context
        binding2.numberText.text = ResourceTextHelper.resolve(item.cardNumber, context)
        val logoView = binding2.logoView
        b_2.a_2.a(logoView, item.cardLogo, logoView.b, logoView.c, logoView.d)
        with(binding2.clickView) {
            isClickable = true
            isFocusable = true
            // The lambda captures the item from this bind, so after recycling the click reports
            // whichever card was bound last.
            setOnClickListener { cardPositionListener.onCardClick(item) }
        }
    }
}
