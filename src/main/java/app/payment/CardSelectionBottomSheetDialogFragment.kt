/*
 * Shows a bottom sheet that lists payment cards and lets the user pick one. Its overrides of the
 * base sheet's hooks do the work: inject takes the presenter and image loader from the shared
 * payment component, and createState turns the fragment arguments into the view model's start
 * arguments. createBinding inflates the layout and checks its required children, and
 * observeViewModel binds three view model streams to those views. Picking a card passes its index
 * to the view model's selector, then opens the order bottom sheet.
 */
package app.payment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.CardSelectionViewModel.CardSelectionArgs
import com.google.android.material.imageview.ShapeableImageView
import ek.a0_2
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import ru.evtatia.sdk.kassa.payments.di.module.l_2
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.view.SPayButton

internal class CardSelectionBottomSheetDialogFragment :
    BaseBottomSheetFragment<CardSelectionViewModel, RecyclerBinding>() {

    /**
     * Set only by inject, and only when the payment component exists; the logo collector reads it,
     * and reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var coilImpl: Base64ImageLoader

    override fun inject() {
        // With no payment component, the let block is skipped and neither presenter nor coilImpl
        // is assigned.
        SPayButton.paymentSubComponent
            ?.let { component ->
                val componentImpl = component as PaymentSubComponentImpl
                // Both casts assume these concrete types; any other type throws
                // ClassCastException.
                presenter = componentImpl.presenterProvider.get() as BottomSheetPresenter
                coilImpl = componentImpl.imageLoaderModule.provideImageLoader()
            }
    }

    override fun createState(bundle: Bundle): CardSelectionArgs {
        // A missing key yields null, so data can be null.
        val listOfCards = bundle.getParcelable<ListOfCardsResponseBody>("ListOfCards")
        // getInt returns 0 when the key is absent, so the first card then counts as selected.
        val selectedCartIndex = bundle.getInt("SelectedCardIndex")
        return CardSelectionArgs(
            data = listOfCards,
            selectedCardIndex = selectedCartIndex
        )
    }

    override fun getViewModelClass(): Class<CardSelectionViewModel> =
        CardSelectionViewModel::class.java

    override fun createBinding(): RecyclerBinding {
        val root = layoutInflater.inflate(R.layout.spay_bottom_sheet_card_selection, null, false)
        // Id of the view that is reported when a required child is missing
        var missingId = R.id.spay_include_user_data
        val userDataView = o_2.j(root, R.id.spay_include_user_data)
        if (userDataView != null) {
            var missingUserDataId = R.id.spay_iv_logo
            val logo = o_2.j(userDataView, R.id.spay_iv_logo) as AppCompatImageView?
            if (logo != null) {
                val userDataLayout = userDataView as ConstraintLayout
                missingUserDataId = R.id.spay_sclud_iv_user_icon
                val userIcon = o_2.j(userDataView, R.id.spay_sclud_iv_user_icon) as ShapeableImageView?
                if (userIcon != null) {
                    missingUserDataId = R.id.spay_sclud_tv_user_name
                    val userName = o_2.j(userDataView, R.id.spay_sclud_tv_user_name) as AppCompatTextView?
                    if (userName != null) {
                        val spayIncludeUserData = UserDataBinding(userDataLayout, logo, userIcon, userName, 0)
                        missingId = R.id.spay_rv_cards_list
                        val cardsList = o_2.j(root, R.id.spay_rv_cards_list) as RecyclerView?
                        if (cardsList != null) {
                            missingId = R.id.spay_tv_choose_card
                            // This child is only checked for presence; the binding does not keep
                            // it.
                            if (o_2.j(root, R.id.spay_tv_choose_card) as AppCompatTextView? != null) {
                                return RecyclerBinding(
                                    root = root as FrameLayout,
                                    spayIncludeUserData = spayIncludeUserData,
                                    list = cardsList
                                )
                            }
                        }
                        // Reached when the list or title check fails; for example, a null list
                        // leaves missingId at spay_rv_cards_list.
                        throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(missingId)
                        )
                    }
                }
            }
            // Reached when the logo, user icon or user name is null; the id is resolved through
            // the user data view's resources.
            throw NullPointerException(
                "Missing required view with ID: " + userDataView.resources.getResourceName(missingUserDataId)
            )
        }
        // Reached only when the user data include is null, since missingId still holds its first
        // value.
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun observeViewModel() {
        val context = requireContext()
        with(binding) {
            val logoUrls = a0_2(l_2.e(viewModel.initialSelectedId))
            // Each launch restarts its collector whenever the fragment's lifecycle reaches STARTED
            // and cancels it when the lifecycle drops below that state.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    logoUrls.collect { url ->
                        coilImpl.loadBase64Image(url, spayIncludeUserData.spayIvLogo as AppCompatImageView)
                    }
                }
            }
            val userDataUpdates = a0_2(viewModel.userData)
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    userDataUpdates.collect { userData ->
                        (spayIncludeUserData.spayScludTvUserName as AppCompatTextView).text =
                            userData.name.get(context)
                        val userIcon = spayIncludeUserData.spayScludIvUserIcon as ShapeableImageView
                        userIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                userIcon.resources,
                                userData.icon,
                                null
                            )
                        )
                    }
                }
            }
            val cardItems = viewModel.cardItems
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Every emission builds a new adapter and layout manager and replaces the old
                    // ones.
                    cardItems.collect { cards ->
                        CardSelectionAdapter { selectedCardPosition ->
                            val index = viewModel.cardItems.value.indexOf(selectedCardPosition)
                            with(viewModel) {
                                cardSelector.select(index)
                            }
                            // Requires the host activity to be a RedirectActivity; otherwise the
                            // cast throws.
                            DialogUtils.showBottomSheet(
                                OrderBottomSheetDialogFragment(),
                                (requireActivity() as RedirectActivity).supportFragmentManager,
                                "OrderBottomSheetFragment"
                            )
                        }.apply {
                            // Copies the emitted list, so the adapter's items are a separate list
                            // object.
                            items = ArrayList(cards)
                            notifyDataSetChanged()
                            binding.list.adapter = this
                            binding.list.layoutManager = LinearLayoutManager(context)
                        }
                    }
                }
            }
        }
    }
}
