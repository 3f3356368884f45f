/*
 * Bottom sheet that shows a progress circle and scrollable text driven by PaymentLoadingViewModel.
 * Its view model factory comes from SPayButton's payment subcomponent, and the text arrives
 * through the "LoadingText" bundle argument. observeViewModel collects the text and loading flows
 * only while the fragment is at least STARTED. The loading flag decides whether the sheet can be
 * cancelled, and cancelLoading clears that flag when the fragment's tag is "LoadingText".
 */
package app.payment

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.view.SPayButton

/**
 * Bottom sheet with loading indicator
 *
 * @see PaymentLoadingViewModel
 */
internal class LoadingBottomSheetDialogFragment : BaseBottomSheetFragment() {

    override fun injectDependencies() {
        val component = SPayButton.paymentSubComponent
        // If the subcomponent is null, viewModelFactory is left unchanged.
        if (component != null) {
            viewModelFactory = (component as ApplicationComponent).viewModelFactoryProvider.get()
        }
    }

    override fun getViewModelClass(): Class<PaymentLoadingViewModel> = PaymentLoadingViewModel::class.java

    override fun createArguments(bundle: Bundle): BaseViewModel.Args {
        return PaymentLoadingViewModel.LoadingArgs(bundle.getString("LoadingText"))
    }

    override fun observeViewModel() {
        with(viewModel as PaymentLoadingViewModel) {
            // Null values are skipped, so the text view keeps its last text.
            val loadingText = payment.filterNotNull()
            lifecycleScope.launch {
                // Collection stops at STOPPED and restarts at STARTED, so returning to the screen
                // re-applies the current values.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loadingText.collect { text ->
                        val textView = (binding as ScrollTextBinding).textView
                        // Adds no extra spacing and multiplies line height by 1.25.
                        textView.setLineSpacing(
                            DEFAULT_VALUE.toFloat(),
                            TEXT_SCALE_FACTOR
                        )
                        textView.text = text
                    }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loading.collect {
                        // While loading is true the sheet is cancellable. False blocks dismissal
                        // by back press or outside touch.
                        setCancelable(it)
                    }
                }
            }
        }
    }


    override fun cancelLoading() {
        with(viewModel as PaymentLoadingViewModel) {
            if (tag == "LoadingText") {
                mutableLoading.value = false
            }
        }
    }

    // Binds the loading layout; fails if a required child view is missing
    override fun createContentView(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_bottom_sheet_loading, null, false)
        // id tracks the child being checked, so the exception names the first missing view: the
        // progress bar if it is absent, otherwise the text view.
        var id = R.id.spay_pb_progress_circular
        if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.spay_pb_progress_circular) != null) {
            id = R.id.spay_tv_loading_text
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.spay_tv_loading_text)
            if (textView != null) {
                // The root must be a NestedScrollView, or this cast throws.
                return ScrollTextBinding(view as NestedScrollView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val TEXT_SCALE_FACTOR = 1.25F
    }
}
