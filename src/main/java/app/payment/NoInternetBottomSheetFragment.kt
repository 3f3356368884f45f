/*
 * Shows the no-internet bottom sheet with cancel and try-again buttons. It gets its presenter from
 * the payment subcomponent, builds its view model args from the try-again action in the arguments
 * bundle, and checks six views before building its binding. Cancel ends the payment through the
 * host RedirectActivity and tells the view model. Try again and dismissing the sheet both run the
 * view model's cancelListener, and try again then launches tryAgain.
 */
package app.payment

import androidx.viewbinding.ViewBinding as ViewBindingHolder
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.RedirectActivity
import spay.sdk.view.SPayButton

class NoInternetBottomSheetFragment : BaseBindingFragment() {
    override fun getViewModelClass(): Class<NoInternetConnectionViewModel> =
        NoInternetConnectionViewModel::class.java

    override fun inject() {
        val component = SPayButton.paymentSubComponent
        // Without a payment subcomponent, presenter is not set here.
        if (component != null) {
            presenter =
                (component as PaymentSubComponentImpl).noInternetPresenterProvider.get() as BottomSheetPresenter
        }
    }

    /**
     * getParcelable gives null when the bundle has no TryAgainActionKey entry, and that null goes
     * straight into the args.
     */
    override fun createStateFromBundle(bundle: Bundle): BaseViewModel.Args =
        NoInternetConnectionViewModel.NoInternetConnectionArgs(
            bundle.getParcelable("TryAgainActionKey")
        )

    override fun createBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(
            R.layout.spay_bottom_sheet_no_internet,
            null,
            false
        )
        // Remembers which view was looked up last, for the error message
        var id = R.id.alert_image
        if ((androidx.appcompat.widget.o_2.j(view, R.id.alert_image) as AppCompatImageView?) != null) {
            id = R.id.cancel_text
            if ((androidx.appcompat.widget.o_2.j(view, R.id.cancel_text) as AppCompatTextView?) != null) {
                id = R.id.spay_cv_no_internet_cancel_button
                val cancelButton =
                    androidx.appcompat.widget.o_2.j(view, R.id.spay_cv_no_internet_cancel_button) as CardView?
                if (cancelButton != null) {
                    id = R.id.spay_cv_try_again_button
                    val tryAgainButton =
                        androidx.appcompat.widget.o_2.j(view, R.id.spay_cv_try_again_button) as CardView?
                    if (tryAgainButton != null) {
                        // The root is cast only after the first four views are found, so a missing
                        // one among them is reported before any cast failure.
                        val layout = view as FrameLayout
                        id = R.id.spay_tv_no_internet
                        if ((androidx.appcompat.widget.o_2.j(view, R.id.spay_tv_no_internet) as AppCompatTextView?) != null) {
                            id = R.id.spay_tv_try_again
                            if ((androidx.appcompat.widget.o_2.j(view, R.id.spay_tv_try_again) as AppCompatTextView?) != null) {
                                return CardsRootBinding(layout, cancelButton, tryAgainButton)
                            }
                        }
                    }
                }
            }
        }
        // id names the last view looked up, for example spay_tv_try_again when every other view
        // exists but that one is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        // Both buttons ignore taps that follow the previous one within 400 ms
        binding.firstCard.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                // With taps at 1000 ms and 1300 ms, the gap of 300 is under 400, so the second tap
                // returns here without updating lastClickTime. A tap at 1450 ms gives 450 and goes
                // through.
                if (now - lastClickTime < 400L) return
                lastClickTime = SystemClock.elapsedRealtime()
                (requireActivity() as RedirectActivity).cancelPayment()
                // Reached only after cancelPayment returns. A host that is not a RedirectActivity
                // throws ClassCastException on the line above, so the view model never hears of
                // the cancel.
                viewModel.onCancelClicked()
            }
        })
        binding.secondCard.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View?) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime < 400L) return
                lastClickTime = SystemClock.elapsedRealtime()
                val viewModel = viewModel
                // The listener is invoked, if set, before tryAgain is launched on the view model
                // scope.
                viewModel.cancelListener?.invoke()
                viewModel.viewModelScope.launch {
                    viewModel.tryAgain()
                }
            }
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs when the sheet is cancelled, for example by back press or an outside tap, so the
        // listener fires even without a button tap.
        viewModel.cancelListener?.invoke()
    }
}
