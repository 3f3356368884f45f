/*
 * Shows a payment order bottom sheet. createBinding inflates the layout and gathers its views into
 * an OrderBottomSheetBinding, observeViewModel copies view model state onto those views, and
 * setupClickListeners attaches the pay, Bnpl and cancel handlers. observeViewModel and
 * setupClickListeners both cast getBinding() to OrderBottomSheetBinding, so they depend on the
 * binding built here. injectDependencies fills bottomSheetPresenter and coilImpl from
 * SPayButton.paymentSubComponent, and the logo collector reads coilImpl. Most flows are collected
 * only while the fragment is at least STARTED, but the card selection listener is rebound by a
 * combined flow that is not gated that way.
 */
package app.payment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.format.toFormattedStringAmount
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.CardLogoCompositeView
import spay.sdk.view.LogoLoader
import spay.sdk.view.MerchantLogoCompositeView
import spay.sdk.view.SPayButton

class OrderBottomSheetDialogFragment :
    BaseBottomSheetFragment<OrderBottomSheetViewModel>() {

    /**
     * Assigned only in injectDependencies. If paymentSubComponent was null there, the logoUrl
     * collector in observeViewModel throws UninitializedPropertyAccessException when it reads
     * this.
     */
    lateinit var coilImpl: Base64ImageLoader

    override fun getViewModelClass(): Class<OrderBottomSheetViewModel> {
        return OrderBottomSheetViewModel::class.java
    }

    /**
     * When SPayButton.paymentSubComponent is null, neither bottomSheetPresenter nor coilImpl is
     * assigned. A non-null component of another type makes the cast throw ClassCastException.
     */
    override fun injectDependencies() {
        SPayButton.paymentSubComponent
            ?.let {
                val component = it as ApplicationComponent
                bottomSheetPresenter = component.presenterProvider.get()
                coilImpl = component.coilModule.provideCoilImpl()
            }
    }

    /**
     * Each block launches in lifecycleScope and wraps collection in repeatOnLifecycle(STARTED).
     * Collection is cancelled when the fragment drops below STARTED and starts again on return.
     * Because the sources are StateFlows, a restarted collector first receives the current value,
     * so the views are refilled after a stop and start.
     */
    override fun observeViewModel() {

        val context = requireContext()
        val binding = getBinding() as OrderBottomSheetBinding
        val viewModel = getViewModel() as OrderBottomSheetViewModel

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // cardName and cardNumber are turned into strings by ResourceTextHelper with this
                // context. The card logo goes through LogoLoader together with the composite
                // view's own image, shimmer and placeholder views.
                viewModel.cardInfo.asStateFlow().collect { data ->
                    binding.spayRicsTvCardName.text = ResourceTextHelper.getText(data.cardName, context)
                    binding.spayRicsTvCardNumber.text = ResourceTextHelper.getText(data.cardNumber, context)
                    val cardLogo = binding.spayRicsCardLogoCv
                    LogoLoader.loadLogo(
                        cardLogo,
                        data.cardLogoUrl,
                        cardLogo.logoImage,
                        cardLogo.shimmer,
                        cardLogo.placeholder,
                    )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userData.asStateFlow().collect { data ->
                    val userData = binding.spayIncludeUserData
                    userData.spayScludTvUserName.text = ResourceTextHelper.getText(data.userName, context)
                    val userIcon = userData.spayScludIvUserIcon
                    // userIconRes is a drawable resource id resolved with the icon's own resources
                    // and a null theme.
                    userIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            userIcon.resources,
                            data.userIconRes,
                            null,
                        ),
                    )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This is collected as it stands, with no asStateFlow call. true shows the
                // more-cards icon, and false removes it from layout with GONE rather than
                // INVISIBLE.
                viewModel.moreCardsVisible.collect { showChangeButton ->
                    binding.spayIvMoreCards.visibility = if (showChangeButton) {
                        View.VISIBLE
                    } else View.GONE
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.merchantInfo.asStateFlow().collect { data ->
                    val merchantLogo = binding.spayMerchantLogoCompositeView
                    LogoLoader.loadLogo(
                        merchantLogo,
                        data.merchantLogoUrl,
                        merchantLogo.logoImage,
                        merchantLogo.shimmer,
                        merchantLogo.placeholder,
                    )
                    binding.spayTvClientName.text = ResourceTextHelper.getText(data.merchantName, context)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only NONE and ONE change the card selection button. Any other value leaves
                // clickable and focusable as they were. For example, NONE followed by another
                // value keeps the button unclickable until ONE arrives.
                viewModel.cardsCount.asStateFlow().collect { data ->
                    when (data) {
                        OrderBottomSheetViewModel.CardsCount.NONE -> {
                            binding.spayCvCardSelectionButton.apply {
                                isClickable = false
                                isFocusable = false
                            }
                        }

                        OrderBottomSheetViewModel.CardsCount.ONE -> {
                            binding.spayCvCardSelectionButton.apply {
                                isClickable = true
                                isFocusable = true
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When buttonBnpl is non-null, it is bound first and the isBnplChecked branch then
                // overwrites parts of it. isBnplChecked is a nullable Boolean, so the when needs
                // three branches: true for the active look, false for the inactive look, and null
                // for no choice yet.
                viewModel.bnplState.asStateFlow().collect { data ->
                    val bnplButtonCompositeView = binding.spayCompositeBtnBnpl

                    // The lambda is passed to run, so the button is bound only when buttonBnpl is
                    // not null.
                    val bindButton: (ButtonBnpl) -> Unit = { button ->
                        bnplButtonCompositeView.bind(button)
                    }
                    data.buttonBnpl?.run(bindButton)

                    when (data.isBnplChecked) {
                        true -> {
                            // The active branch shows activeButtonLogo with activePlaceholder and
                            // sets the subtitle from spay_bnpl_on_button_subtitle. A missing
                            // subtitleLabel is formatted as an empty string and a missing
                            // paymentAmount as 0L.
                            data.buttonBnpl?.let { button ->
                                val logo = bnplButtonCompositeView.bnplLogo
                                LogoLoader.loadLogo(
                                    logo,
                                    button.activeButtonLogo,
                                    logo.logoImage,
                                    logo.shimmer,
                                    logo.activePlaceholder,
                                )
                                bnplButtonCompositeView.setBnplNewSubTitle(
                                    bnplButtonCompositeView.resources.getString(
                                        R.string.spay_bnpl_on_button_subtitle,
                                        data.subtitleLabel ?: "",
                                        (data.paymentAmount ?: 0L).toFormattedStringAmount(),
                                    ),
                                )
                            }

                            // spayTvAmountBnplTotal is named here for the active state and is
                            // hidden again in the false branch.
                            val bnplOnButtonErrorCompositeTextView = binding.spayTvAmountBnplTotal

                            // The total is hidden when bnplTotalText is null, but the old text is
                            // kept. The false branch hides this view.
                            bnplOnButtonErrorCompositeTextView.isVisible = data.bnplTotalText != null
                            data.bnplTotalText?.let {
                                bnplOnButtonErrorCompositeTextView.text =
                                    ResourceTextHelper.getText(it, context)
                            }
                        }

                        // The inactive branch hides the total first and then uses the button's
                        // header and content as title and subtitle. The logo switches to
                        // inactiveButtonLogo with inactivePlaceholder. When buttonBnpl is null,
                        // only the hiding happens.
                        false -> {
                            binding.spayTvAmountBnplTotal.isVisible = false
                            data.buttonBnpl?.let { button ->
                                bnplButtonCompositeView.apply {
                                    setBnplTitle(button.header)
                                    setBnplNewSubTitle(button.content)
                                }
                                val logo = bnplButtonCompositeView.bnplLogo
                                LogoLoader.loadLogo(
                                    logo,
                                    button.inactiveButtonLogo,
                                    logo.logoImage,
                                    logo.shimmer,
                                    logo.inactivePlaceholder,
                                )
                            }
                        }

                        // With no choice made, the Bnpl view is reset only when loading has
                        // finished. While isLoading is true, it keeps whatever it last showed.
                        null -> {
                            if (!data.isLoading) {
                                bnplButtonCompositeView.reset()
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // payButtonText and amountText both go through ResourceTextHelper, so they hold
                // the same kind of value as the other texts.
                viewModel.payButtonText.asStateFlow().collect { data ->
                    binding.spayTvPay.text = ResourceTextHelper.getText(data, context)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.amountText.asStateFlow().collect { data ->
                    binding.spayTvAmount.text = ResourceTextHelper.getText(data, context)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new logoUrl value is loaded by coilImpl into the logo view inside the
                // included user data layout.
                viewModel.logoUrl.asStateFlow().collect { data ->
                    coilImpl.load(
                        data,
                        binding.spayIncludeUserData.spayIvLogo,
                    )
                }
            }
        }
        // Rebinds the card selection click handler whenever the cards or the selected index change
        combine(viewModel.listOfCards, viewModel.selectedCardIndex) { cards, index ->
            with(binding.spayCvCardSelectionButton) {
                // combine emits only after listOfCards and selectedCardIndex have each produced a
                // value. Each emission replaces the previous listener with a new
                // CardSelectionClickBinder built from that cards and index pair. launchIn ties
                // this to lifecycleScope alone, so unlike the collectors above it keeps running
                // while the fragment is stopped.
                setOnClickListener(
                    CardSelectionClickBinder(
                        this@OrderBottomSheetDialogFragment,
                        cards,
                        index,
                    ),
                )
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Pay, Bnpl and cancel get fixed listeners once, and each one receives this fragment and 0.
     * The card selection listener is set in observeViewModel instead, because it needs the current
     * cards and index.
     */
    override fun setupClickListeners() {
        val binding = getBinding() as OrderBottomSheetBinding

        binding.spayCvBtnPay.setOnClickListener(PayButtonClickListener(this, 0))

        binding.spayCompositeBtnBnpl.setOnClickListener(BnplButtonClickListener(this, 0))
        binding.spayCvCancelButton.setOnClickListener(CancelButtonClickListener(this, 0))
    }

    override fun createBinding(): OrderBottomSheetBinding {
        // The layout is inflated with no parent and is not attached. Its root must be a
        // NestedScrollView, or the cast in the return statement throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.spay_bottom_sheet_order, null, false)

        // Finds a required child view or fails with the missing view's resource name
        fun <T : View> requireChild(parent: View, id: Int): T {
            // The cast to T is unchecked, so a view of the wrong type is not caught here. Only a
            // null lookup result is turned into a NullPointerException, and its message gives the
            // missing view's resource name.
            @Suppress("UNCHECKED_CAST")
            return o_2.j(parent, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id),
                )
        }

        // The result of this lookup and several later ones is not stored in the binding. Those
        // calls still throw if the layout lacks the view.
        requireChild<ConstraintLayout>(view, R.id.spay_cl_no_card_error)
        requireChild<ConstraintLayout>(view, R.id.spay_cl_selected_card)
        val spayCompositeBtnBnpl =
            requireChild<BnplButtonCompositeView>(view, R.id.spay_composite_btn_bnpl)
        val spayCvCancelButton = requireChild<CardView>(view, R.id.spay_cv_cancel_button)
        val spayCvCardSelectionButton =
            requireChild<CardView>(view, R.id.spay_cv_card_selection_button)
        // The user data children are looked up inside the included view rather than the root, so
        // their ids only need to exist within that include.
        val userDataView = requireChild<View>(view, R.id.spay_include_user_data)
        val spayIvLogo = requireChild<AppCompatImageView>(userDataView, R.id.spay_iv_logo)
        // The included root must be a ConstraintLayout to build UserDataBinding, otherwise this
        // cast throws ClassCastException.
        val userDataLayout = userDataView as ConstraintLayout
        val spayScludIvUserIcon =
            requireChild<ShapeableImageView>(userDataView, R.id.spay_sclud_iv_user_icon)
        val spayScludTvUserName =
            requireChild<AppCompatTextView>(userDataView, R.id.spay_sclud_tv_user_name)
        val spayIncludeUserData = UserDataBinding(
            userDataLayout,
            spayIvLogo,
            spayScludIvUserIcon,
            spayScludTvUserName,
        )
        requireChild<AppCompatImageView>(view, R.id.spay_iv_alert_image)
        val spayIvMoreCards = requireChild<AppCompatImageView>(view, R.id.spay_iv_more_cards)
        val spayMerchantLogoCompositeView =
            requireChild<MerchantLogoCompositeView>(view, R.id.spay_merchant_logo_composite_view)
        val spayRicsCardLogoCv =
            requireChild<CardLogoCompositeView>(view, R.id.spay_rics_card_logo_cv)
        val spayRicsTvCardName = requireChild<AppCompatTextView>(view, R.id.spay_rics_tv_card_name)
        val spayRicsTvCardNumber =
            requireChild<AppCompatTextView>(view, R.id.spay_rics_tv_card_number)
        val spayTvAmount = requireChild<AppCompatTextView>(view, R.id.spay_tv_amount)
        val spayTvAmountBnplTotal =
            requireChild<AppCompatTextView>(view, R.id.spay_tv_amount_bnpl_total)
        requireChild<AppCompatTextView>(view, R.id.spay_tv_cancel)
        requireChild<AppCompatTextView>(view, R.id.spay_tv_choose_another_way)
        val spayTvClientName = requireChild<AppCompatTextView>(view, R.id.spay_tv_client_name)
        requireChild<AppCompatTextView>(view, R.id.spay_tv_no_card_text)
        val spayTvPay = requireChild<AppCompatTextView>(view, R.id.spay_tv_pay)
        val spayCvBtnPay = requireChild<CardView>(view, R.id.spay_сv_btn_pay)
        // The arguments are positional and must follow the constructor's order. observeViewModel
        // and setupClickListeners read these fields after casting getBinding().
        return OrderBottomSheetBinding(
            view as NestedScrollView,
            spayCompositeBtnBnpl,
            spayCvCancelButton,
            spayCvCardSelectionButton,
            spayIncludeUserData,
            spayIvMoreCards,
            spayMerchantLogoCompositeView,
            spayRicsCardLogoCv,
            spayRicsTvCardName,
            spayRicsTvCardNumber,
            spayTvAmount,
            spayTvAmountBnplTotal,
            spayTvClientName,
            spayTvPay,
            spayCvBtnPay,
        )
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
