/*
 * Creates the view holders for a card-selection list. Each row is inflated from one layout, and
 * its required child views are looked up one by one. They are then wrapped, together with the
 * shared selection listener, in a CardViewHolder.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.nortebex.app.R
import spay.sdk.view.CardLogoCompositeView

/**
 * The listener is only passed on, unchanged, to each holder created here.
 */
internal class CardSelectionAdapter(
    private val selectActionListener: CardSelectionListener,
) : BaseListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false, so the row comes back unattached and RecyclerView attaches it
        // later itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.spay_rv_item_card_selection, parent, false)
        // ID of the view that is checked last; reported when it is missing
        var missingId = R.id.spay_rics_card_logo_cv
        val rowItem: CardLogoCompositeView? = view.findViewById(R.id.spay_rics_card_logo_cv)
        if (rowItem != null) {
            // missingId moves forward just before each lookup, so the thrown message names the
            // first view that was not found. For example, if the status icon is absent, the
            // message names spay_rics_iv_status.
            missingId = R.id.spay_rics_cl_content_container
            val clContentContainer: ConstraintLayout? = view.findViewById(R.id.spay_rics_cl_content_container)
            if (clContentContainer != null) {
                // The inflated root itself is cast to CardView. A root of another type fails here
                // with ClassCastException instead of the missing-view error.
                val rowItem2: CardView = view as CardView
                missingId = R.id.spay_rics_iv_status
                val rowItem3: AppCompatImageView? = view.findViewById(R.id.spay_rics_iv_status)
                if (rowItem3 != null) {
                    missingId = R.id.spay_rics_tv_card_name
                    val rowItem4: AppCompatTextView? = view.findViewById(R.id.spay_rics_tv_card_name)
                    if (rowItem4 != null) {
                        missingId = R.id.spay_rics_tv_card_number
                        val rowItem5: AppCompatTextView? = view.findViewById(R.id.spay_rics_tv_card_number)
                        if (rowItem5 != null) {
                            // The root card is passed twice: once as the binding's root and once
                            // as its card view.
                            return CardViewHolder(
                                binding = CardSelectionItemBinding(rowItem2, rowItem, clContentContainer, rowItem2, rowItem3, rowItem4, rowItem5),
                                selectActionListener = selectActionListener
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
