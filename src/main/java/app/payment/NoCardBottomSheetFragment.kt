/*
 * Shows the no-cards bottom sheet. It takes its presenter from the payment subcomponent, inflates
 * and checks its layout, and gives the first card a DispatchingClickListener of type 1. Events
 * from the view model state are collected while the fragment is at least STARTED, and each one is
 * passed once to FailureSoundListener.
 */
package app.payment

import androidx.viewbinding.ViewBinding as ViewBindingHolder
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.view.SPayButton

class NoCardBottomSheetFragment : BaseBindingFragment() {
    override fun getViewModelClass(): Class<ProgressStateFragment> =
        ProgressStateFragment::class.java

    /**
     * When no payment subcomponent exists, presenter is left as it was.
     */
    override fun inject() {
        val component = SPayButton.paymentSubComponent
        if (component != null) {
            presenter = (component as PaymentSubComponentImpl).sixthMapProvider.get() as BottomSheetPresenter
        }
    }

    override fun createBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.spay_bottom_sheet_no_cards, null, false)
        // The root is cast before any check, so a root that is not a FrameLayout throws
        // ClassCastException instead of the missing-view error.
        val layout = view as FrameLayout
        // Remembers which view was looked up last, for the error message
        var id = R.id.spay_tv_failed
        if ((androidx.appcompat.widget.o_2.j(view, R.id.spay_tv_failed) as AppCompatTextView?) != null) {
            id = R.id.to_payment_methods_button
            val paymentMethodsButton =
                androidx.appcompat.widget.o_2.j(view, R.id.to_payment_methods_button) as CardView?
            if (paymentMethodsButton != null) {
                id = R.id.to_payment_methods_text
                if ((androidx.appcompat.widget.o_2.j(view, R.id.to_payment_methods_text) as AppCompatTextView?) != null) {
                    return CardRootBinding(layout, paymentMethodsButton)
                }
            }
        }
        // For example, if spay_tv_failed is found but to_payment_methods_button is not, id still
        // holds to_payment_methods_button and the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        binding.firstCard.setOnClickListener(DispatchingClickListener(this, 1))
    }

    override fun observeViewModel() {
        val state = viewModel.state
        lifecycleScope.launch {
            // Collection is cancelled when the fragment drops below STARTED and starts anew when
            // it is STARTED again, so an event already seen can arrive a second time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect(EventCollector(this@NoCardBottomSheetFragment))
            }
        }
    }

    private class EventCollector(private val fragment: NoCardBottomSheetFragment) :
        FlowCollector<ValueHolder<*>> {

        override suspend fun emit(value: ValueHolder<*>) {
            // Each event is handled only once
            if (value.hasValue.not()) {
                // The flag is set before the handler runs, so a holder that arrives again, as on a
                // new collection, is skipped.
                value.hasValue = true

                FailureSoundListener(fragment).invoke(value.value)
            }
        }
    }
}
