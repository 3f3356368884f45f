/*
 * Shows a bottom sheet that watches its view model's auth data while started and opens
 * RedirectActivity with each non-null value. createBinding inflates the layout and checks that
 * both text views exist before wrapping the root. injectDependencies takes the presenter from the
 * payment subcomponent when one exists.
 */
package app.payment

import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.FakeBankAuthData
import spay.sdk.view.SPayButton

class FakeBankAuthSheet : BaseBottomSheetFragment<FakeBankAuthSheetViewModel, FrameLayoutBinding>() {

    override fun getViewModelClass(): Class<FakeBankAuthSheetViewModel> {
        return FakeBankAuthSheetViewModel::class.java
    }

    /**
     * Throws NullPointerException naming the resource of whichever required view is missing, with
     * the description view checked first; the root must be a FrameLayout or the cast fails.
     */
    override fun createBinding(): FrameLayoutBinding {
        // Inflated with no parent and not attached, so the binding owns a detached root.
        val root = layoutInflater.inflate(
            R.layout.spay_bottom_sheet_fake_bank,
            null,
            false
        )
        val spayTvFakeBankDescription = root.findViewById<AppCompatTextView>(
            R.id.spay_tv_fake_bank_description
        )
        if (spayTvFakeBankDescription != null) {
            val spayTvFakeBankTitle = root.findViewById<AppCompatTextView>(
                R.id.spay_tv_fake_bank_title
            )
            if (spayTvFakeBankTitle != null) {
                return FrameLayoutBinding(
                    root as FrameLayout
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(
                    R.id.spay_tv_fake_bank_title
                )
            )

        } else {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(
                    R.id.spay_tv_fake_bank_description
                )
            )
        }
    }

    override fun injectDependencies() {
        // If no payment subcomponent exists, presenter is left as it was.
        SPayButton.paymentSubComponent?.also {
            presenter = (it as PaymentSubComponentImpl).bottomSheetPresenterProvider.get() as BottomSheetPresenter
        }
    }

    override fun observeViewModel() {
        val viewModel = requireViewModel() as FakeBankAuthSheetViewModel

        val authFlow: StateFlow<FakeBankAuthData?> = viewModel.authFlow

        this.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on every start; a StateFlow gives each
            // new collector its current value, so a non-null value still held at restart launches
            // the activity again.
            this@FakeBankAuthSheet.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                authFlow.collect(object : FlowCollector<FakeBankAuthData?> {
                    override suspend fun emit(value: FakeBankAuthData?) {
                        // Null means no auth data yet, so nothing is started.
                        if (value != null) {
                            requireActivity().startActivity(
                                Intent(this@FakeBankAuthSheet.context, RedirectActivity::class.java)
                                    .putExtra("FAKE_BANK_AUTH_INTENT_KEY", value)
                            )
                        }
                    }
                })
            }
        }

    }
}
