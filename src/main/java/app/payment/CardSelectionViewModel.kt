/*
 * Holds a card list and a selected index for a card-selection screen, and turns them into display
 * items and a user header. applyArgs seeds both state flows. cardItems recomputes whenever either
 * one changes and marks the card at the selected index. userData maps each non-null card list to a
 * name text and an avatar. Both derived flows are shared in viewModelScope and stay active only
 * while subscribed.
 */
package app.payment

import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import ru.nortebex.app.R
import spay.sdk.SPaySdkApp
import spay.sdk.domain.model.response.ListOfCardsResponseBody

internal class CardSelectionViewModel(
    errorReporter: AnalyticsReporter,
    sPayDataContract: SPayDataContract
) : BaseViewModel(errorReporter, sPayDataContract) {

    /**
     * Private mutable source, exposed read-only as cards, so inside this class only applyArgs
     * replaces the list.
     */
    private val cardsBody = MutableStateFlow<ListOfCardsResponseBody?>(null)
    val cards = cardsBody.asStateFlow()
    /**
     * Public and mutable, so callers can move the selection directly; a null value never equals an
     * index, so no card is highlighted.
     */
    val selectedIndex = MutableStateFlow<Int?>(null)

    // The selection is read from the current state values, not from the combined emission.
    val cardItems = cards.combine(selectedIndex) { cards, _ ->
        cards?.paymentToolInfo?.map { paymentToolInfo ->
            BankCard(
                backgroundColor = if (this@CardSelectionViewModel.cards.value?.paymentToolInfo?.indexOf(
                        paymentToolInfo
                    ) == selectedIndex.value
                ) {
                    // A card is selected when its position from indexOf equals selectedIndex; for
                    // example, selectedIndex 1 highlights the second card.
                    R.color.spay_card_selected_background_12
                } else {
                    R.color.spay_card_selection_background
                },
                statusImage = if (this@CardSelectionViewModel.cards.value?.paymentToolInfo?.indexOf(
                        paymentToolInfo
                    ) == selectedIndex.value
                ) {
                    // Uses the same index test as the background, so the status icon matches the
                    // colour.
                    R.drawable.spay_ic_selected
                } else {
                    R.drawable.spay_ic_unselected
                },
                name = paymentToolInfo.paymentSystemType.orEmpty(),
                cardLogo = paymentToolInfo.cardLogoUrl,
                cardNumber = UiText.ResourceText(
                    R.string.spay_card_number_pattern,
                    listOf(paymentToolInfo.cardNumber.orEmpty())
                )
            )
        }.orEmpty()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Emits only after a non-null card list arrives; until then the shared value is null.
     */
    val userData = UserDataFlow(
        cards = cards.filterNotNull()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Read once at construction; null when the SDK config or its params are absent, or when no
     * card id is set.
     */
    val initialSelectedId =
        MutableStateFlow(SPaySdkApp.getInstance().config?.getParams()?.getSelectedCardId())

    override fun applyArgs(args: BaseViewModel.Args?) {
        // A null args leaves the current list and selection untouched.
        args ?: return
        // Args of any other type fail with IllegalStateException.
        val data = (args as? CardSelectionArgs)
            ?: error("No arguments passed to ${OrderBottomSheetViewModel::class.java.simpleName}: $args")
        // Both values come straight from the args; a null selectedCardIndex leaves every card
        // unhighlighted.
        cardsBody.value = data.data
        selectedIndex.value = data.selectedCardIndex
    }

    internal data class CardSelectionArgs(
        val data: ListOfCardsResponseBody?,
        val selectedCardIndex: Int?
    ) : BaseViewModel.Args

    data class UserData(
        val name: UiText.ResourceText,
        @DrawableRes val icon: Int
    )

    class UserDataFlow(
        private val cards: Flow<ListOfCardsResponseBody>
    ) : Flow<UserData> {

        /**
         * Forwards each card body through UserDataFlowCollector, so every card list yields exactly
         * one UserData.
         */
        override suspend fun collect(collector: FlowCollector<UserData>) {
            cards.collect(
                UserDataFlowCollector(
                    collector = collector
                )
            )
        }

        private class UserDataFlowCollector(
            private val collector: FlowCollector<UserData>
        ) : FlowCollector<ListOfCardsResponseBody> {
            /**
             * First and last name are passed to the name pattern as arguments, in that order.
             */
            override suspend fun emit(value: ListOfCardsResponseBody) {
                collector.emit(
                    UserData(
                        name = UiText.ResourceText(
                            R.string.spay_user_name_pattern,
                            listOf(
                                value.userInfo.firstName,
                                value.userInfo.lastName
                            )
                        ),
                        icon = when (value.userInfo.gender) {
                            // Gender 1 maps to the male avatar, 2 to the female one, and any other
                            // value to the neutral avatar.
                            1 -> R.drawable.spay_img_ava_male_4x
                            2 -> R.drawable.spay_img_ava_female_4x
                            else -> R.drawable.spay_img_ava_neutral_4x
                        }
                    )
                )
            }
        }
    }
}
