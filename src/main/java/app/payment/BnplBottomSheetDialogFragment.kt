/*
 * Shows an installment-payment bottom sheet. It inflates its binding, takes a presenter from the
 * SDK's payment subcomponent, and renders five view-model flows into the layout while the fragment
 * is at least STARTED: plan header, total, payment list, agreement text and navigation state.
 * Agreement text gets one clickable span per link. Navigation events open either an agreement
 * sheet or the order sheet, once per event. Checkbox and card clicks go to helper listener objects
 * that hold this fragment.
 */
package app.payment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding as ViewBindingHolder
import format.formatAmount
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.view.SPayButton

class BnplBottomSheetDialogFragment : BaseBottomSheetFragment() {

    /**
     * observeViewModel casts viewModel to this same class, so the two must match.
     */
    override val viewModelClass: Class<BnplBottomSheetViewModel> = BnplBottomSheetViewModel::class.java

    override fun createBinding(): ViewBindingHolder = SpayBottomSheetBnplBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        // When no subcomponent is available, the presenter keeps its current value.
        val paymentSubComponent = SPayButton.getPaymentSubComponent()
        if (paymentSubComponent != null) {
            // The provider result is cast to a nullable presenter type, so a null result is stored
            // as null rather than throwing.
            presenter = (paymentSubComponent as PaymentSubComponentImpl).thirdMapProvider.get() as BottomSheetPresenter?
        }
    }

    override fun observeViewModel() {
        with(viewModel as BnplBottomSheetViewModel) {
            lifecycleScope.launch {
                // Collection is cancelled when the fragment drops below STARTED and restarts from
                // the flow's current value on return, so each block must tolerate running again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    paymentPlan.collect {
                        with(binding as SpayBottomSheetBnplBinding) {
                            // A null plan or missing field clears the text to an empty string
                            // instead of leaving stale content.
                            spayActvHeader.text = it?.buttonBnpl?.header ?: ""
                            spayActvPaymentCount.text = it?.graphBnpl?.content ?: ""
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    totalSum.collect {
                        // A null total skips the update, so the previous total stays on screen.
                        if (it == null) return@collect
                        with(binding as SpayBottomSheetBnplBinding) {
                            // The pattern receives the formatted sum and the currency; a null
                            // currency becomes an empty string.
                            spayActvTotal.text = spayActvTotal.context.getString(
                                R.string.spay_currency_pattern,
                                it.sum.formatAmount(),
                                it.currency ?: ""
                            )
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    paymentsList.collect {
                        with(binding as SpayBottomSheetBnplBinding) {
                            // Each emission builds a new adapter and layout manager, replacing the
                            // whole list rather than diffing it.
                            spayRvBnplPaymentCount.adapter = BnplPaymentCountAdapter(it)
                            spayRvBnplPaymentCount.layoutManager = LinearLayoutManager(spayRvBnplPaymentCount.context)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    agreementConditions.collect {
                        if (it == null) return@collect
                        val agreementTextSpannable = SpannableStringBuilder(it.agreementText)
                        // Link i uses range i, so agreementLinkRanges needs at least as many
                        // entries as agreementLinkText. For example, two link texts read ranges[0]
                        // and ranges[1].
                        it.agreementLinkText.forEachIndexed { index, linkText ->
                            agreementTextSpannable.setSpan(
                                UriClickableSpan(this@BnplBottomSheetDialogFragment, index, linkText),
                                it.agreementLinkRanges[index].start,
                                it.agreementLinkRanges[index].end,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }
                        with(binding as SpayBottomSheetBnplBinding) {
                            // Without LinkMovementMethod, taps on the clickable spans would not be
                            // dispatched.
                            spayActvAgreementConditions.movementMethod = LinkMovementMethod.getInstance()
                            spayActvAgreementConditions.setText(
                                agreementTextSpannable,
                                TextView.BufferType.SPANNABLE
                            )
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null state emits nothing to handle; screens other than the two listed are
                    // ignored.
                    state.collect { event ->
                        val onNavigationEvent: (BnplBottomSheetViewModel.BnplScreen) -> Unit = { navigationEvent ->
                            when (navigationEvent) {
                                is BnplBottomSheetViewModel.BnplScreen.BnplAgreementScreen -> DialogUtils.showBottomSheet(
                                    AgreementBottomSheetFragment().apply {
                                        // The agreement URI is passed in the new fragment's
                                        // arguments under the "URI" key.
                                        arguments = bundleOf("URI" to navigationEvent.uri)
                                    },
                                    parentFragmentManager,
                                    "BNPL_AGREEMENT_BOTTOM_SHEET_FRAGMENT"
                                )
                                BnplBottomSheetViewModel.BnplScreen.BnplInitialScreen -> DialogUtils.showBottomSheet(
                                    OrderBottomSheetDialogFragment(),
                                    parentFragmentManager,
                                    "OrderBottomSheetFragment"
                                )
                                else -> {}
                            }
                        }
                        // Each navigation event is handled only once
                        if (event != null && !event.hasValue) {
                            // The flag is set before navigating, so re-collection after a restart
                            // does not open the same sheet again.
                            event.hasValue = true
                            onNavigationEvent(event.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Apply and decline both pass DEFAULT_INDEX, so both listeners receive index 0.
     */
    override fun setupListeners() {
        (binding as SpayBottomSheetBnplBinding).spayChckAgreementConditions.setOnCheckedChangeListener(
            BnplCheckedChangeListener(this)
        )
        (binding as SpayBottomSheetBnplBinding).spayCvApplyPaymentInInstallments.setOnClickListener(
            ApplyClickListener(
                this,
                DEFAULT_INDEX
            )
        )
        (binding as SpayBottomSheetBnplBinding).spayCvDeclinePaymentInInstallments.setOnClickListener(
            ClickListener(
                this,
                DEFAULT_INDEX
            )
        )
    }

    companion object {
        /**
         * The single index value shared by both card click listeners.
         */
        const val DEFAULT_INDEX = 0
    }
}
