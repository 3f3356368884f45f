/*
 * Bottom sheet offering a retry without BNPL, with its presenter taken from the payment
 * subcomponent and its binding built by hand from an inflated layout. createBinding checks the
 * required views in a fixed order and fails on the first one missing. Only the two cards are kept
 * in the binding, and setupClickListeners gives each its own listener.
 */
package app.payment

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o_2
import androidx.cardview.widget.CardView
import ru.nortebex.app.R
import spay.sdk.view.SPayButton

class RetryWithoutBnplBottomSheet : BaseBottomSheetFragment() {

    override fun getViewModelClass(): Class<SPayPresenter> =
        SPayPresenter::class.java

    /**
     * A null paymentSubComponent leaves the presenter unset, while a non-null value of another
     * type makes the cast throw.
     */
    override fun injectComponent() {
        (SPayButton.paymentSubComponent as ApplicationComponent?)?.let {
            presenter = it.eighthMapProvider.get()
        }
    }

    override fun createBinding(): CardsContainerBinding {
        // Inflated without a parent, so layout attributes on the root are not applied; the root
        // must be a FrameLayout, as it is cast to one below.
        val view = layoutInflater.inflate(R.layout.spay_bottom_sheet_retry_without_bnpl, null, false)

        // Every view of the layout is required; the first one missing is reported by its resource name
        var missingId = R.id.alert_image
        if ((o_2.j(view, R.id.alert_image) as AppCompatImageView?) != null) {
            missingId = R.id.cancel_text
            if ((o_2.j(view, R.id.cancel_text) as AppCompatTextView?) != null) {
                // missingId is moved on before each check, so after a failure it names the view
                // that failed: if alert_image and cancel_text exist but spay_cv_pay_in_full does
                // not, the message names spay_cv_pay_in_full.
                missingId = R.id.spay_cv_pay_in_full
                val payInFull = o_2.j(view, R.id.spay_cv_pay_in_full) as CardView?
                if (payInFull != null) {
                    missingId = R.id.spay_cv_to_payment_methods
                    val toPaymentMethods = o_2.j(view, R.id.spay_cv_to_payment_methods) as CardView?
                    if (toPaymentMethods != null) {
                        missingId = R.id.spay_tv_no_internet
                        if ((o_2.j(view, R.id.spay_tv_no_internet) as AppCompatTextView?) != null) {
                            missingId = R.id.spay_tv_try_again
                            if ((o_2.j(view, R.id.spay_tv_try_again) as AppCompatTextView?) != null) {
                                // The image and text views are only checked for presence; the
                                // binding keeps just the root and the two cards.
                                return CardsContainerBinding(
                                    view as FrameLayout,
                                    payInFull,
                                    toPaymentMethods
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message shows which
        // package's id is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupClickListeners() = with(binding) {
        // The two cards get different listener classes, each given this fragment and id 0.
        firstCard.setOnClickListener(ReturnButtonClickListener(this@RetryWithoutBnplBottomSheet, 0))
        secondCard.setOnClickListener(ClickActionListener(this@RetryWithoutBnplBottomSheet, 0))
    }
}
