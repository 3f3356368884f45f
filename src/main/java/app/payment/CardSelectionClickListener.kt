/*
 * Opens the card-selection bottom sheet on click, passing the card list and the selected index
 * through fragment arguments, and shows it on the host activity's fragment manager.
 */
package app.payment

import android.view.View
import androidx.core.os.bundleOf
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.response.ListOfCardsResponseBody

class CardSelectionClickListener(
    private val fragment: OrderBottomSheetDialogFragment,
    private val listOfCards: ListOfCardsResponseBody,
    private val selectedCardIndex: Int?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cardSelectionFragment = CardSelectionBottomSheetDialogFragment()
        // The selected index may be null, and it is stored under its key as a null value.
        val bundle = bundleOf(
            "ListOfCards" to listOfCards,
            "SelectedCardIndex" to selectedCardIndex
        )
        cardSelectionFragment.arguments = bundle
        // Precondition: the fragment must be attached to a RedirectActivity, because
        // requireActivity throws when it is detached and the cast throws for any other host.
        val activity = fragment.requireActivity() as RedirectActivity
        val fragmentManager = activity.supportFragmentManager
        cardSelectionFragment.showBottomSheet(
            fragmentManager,
            "CardSelectionBottomSheetFragment"
        )
    }
}
