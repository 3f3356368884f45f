package app.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import ru.nortebex.app.R
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import app.utils.TextFieldUtils

class OrderBottomSheetViewModel {

    // The sheet's state that PaymentPlanFlow reads and writes (the decompiled class lost these fields).
    val flags = FlagSet()
    val cardsState = MutableStateFlow<ListOfCardsResponseBody?>(null)
    val payButtonText = MutableStateFlow<UiText?>(null)
    val payAmountText = MutableStateFlow<UiText?>(null)

    data class MerchantInfo(
        val name: UiText,
        val logoUrl: String?,
    )

    data class UserAvatar(
        val name: UiText,
        val avatarRes: Int,
    )

    data class CardItem(
        val paymentSystem: UiText,
        val cardNumber: UiText,
        val logoUrl: String?,
    )

    data class PaymentPlanState(
        val amountText: UiText? = null,
        val paymentsCount: String? = null,
        val firstPaymentAmount: Long? = null,
        val isExpanded: Boolean? = null,
        val buttonBnpl: ButtonBnpl? = null,
    )

    enum class CardsCount { ONE_CARD, SEVERAL_CARDS }

    /**
     * Извлекает имя и аватар пользователя из ответа.
     *
     * Трансформирует: ListOfCardsResponseBody -> UserAvatar
     */
    class UserInfoFlow(
        private val listOfCardsResponse: Flow<ListOfCardsResponseBody>,
    ) : Flow<UserAvatar> {
        override suspend fun collect(collector: FlowCollector<UserAvatar>) {
            listOfCardsResponse.collect { response ->
                val userInfo = response.userInfo
                // First name and last name are passed to the pattern in that order.
                collector.emit(UserAvatar(name = UiText.ResourceText(resId = R.string.spay_user_name_pattern,
                    args = listOf(userInfo.firstName, userInfo.lastName)), avatarRes = when (userInfo.gender) {
                    // Gender code 1 maps to the male avatar and 2 to the female one. Any other
                    // code gets the neutral avatar.
                    1 -> R.drawable.spay_img_ava_male_4x
                    2 -> R.drawable.spay_img_ava_female_4x
                    else -> R.drawable.spay_img_ava_neutral_4x
                }))
            }
        }
    }

    /**
     * Извлекает информацию о мерчанте из ответа.
     *
     * Трансформирует: ListOfCardsResponseBody -> MerchantInfo
     *
     */
    class MerchantInfoFlow(
        private val listOfCardsResponse: Flow<ListOfCardsResponseBody>,
    ) : Flow<MerchantInfo> {
        override suspend fun collect(collector: FlowCollector<MerchantInfo>) {
            listOfCardsResponse.collect { response ->
                collector.emit(MerchantInfo(name = UiText.PlainText(response.merchantName.orEmpty()),
                    logoUrl = response.logoUrl))
            }
        }
    }

    /**
     * Преобразует выбранную карту из ListOfCardsResponseBody
     * в модель данных для карты.
     *
     * @param cardsData Данные о картах.
     * @param currentCard Индекс выбранной карты.
     * @return Данные карты или `null`, если карта не выбрана.
     */
    class CardDataFunction {
        suspend operator fun invoke(
            cardsData: ListOfCardsResponseBody?,
            currentCard: Int?,
        ): CardItem? {
            // A null index returns null before the cards are read. A null cardsData with an index
            // still yields a CardItem with empty texts and a null logo.
            val selectedCardIndex = currentCard ?: return null
            val card = cardsData?.paymentToolInfo?.get(selectedCardIndex)

            return CardItem(paymentSystem = UiText.PlainText(card?.paymentSystemType.orEmpty()),
                cardNumber = UiText.ResourceText(resId = R.string.spay_card_number_pattern,
                    args = listOf(card?.cardNumber.orEmpty())),
                logoUrl = card?.cardLogoUrl)
        }
    }

    /**
     * Проверяет, есть ли в ответе несколько карт.
     *
     * @param listOfCardsResponse Данные о картах.
     * @return `true`, если есть несколько карт, иначе `false`.
     */
    class HasMultipleCardsFlow(
        private val listOfCardsResponse: Flow<ListOfCardsResponseBody?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            listOfCardsResponse.collect { cards ->
                collector.emit((cards?.paymentToolInfo?.size ?: 0) > 1)
            }
        }
    }

    /**
     * Определяет, сколько карт в оплате.
     *
     * @param cardsResponse Данные о картах.
     * @return Возвращает количество карт ([CardsCount.ONE_CARD]/[CardsCount.SEVERAL_CARDS]) или `null`, если карт нет
     */
    class CardsCountFlow(
        private val cardsResponse: Flow<ListOfCardsResponseBody?>,
    ) : Flow<CardsCount?> {
        override suspend fun collect(collector: FlowCollector<CardsCount?>) {
            cardsResponse.collect { cards ->
                val count = cards?.paymentToolInfo?.size ?: 0
                val result = when {
                    // Zero cards, a null response and a null card list all map to null rather than
                    // to a CardsCount value.
                    count == 1 -> CardsCount.ONE_CARD
                    count > 1 -> CardsCount.SEVERAL_CARDS
                    else -> null
                }
                collector.emit(result)
            }
        }
    }

    /**
     * Преобразует данные о платежном плане (BNPL) в состояние
     * и обновляет текст и сумму кнопки оплаты.
     *
     * @param orderScreenDataResponse Данные о платежном плане.
     * @return Состояние с данными о платежном плане
     * BNPL с графиком платежей и включенным флагом → PaymentPlanState (expanded)
     * BNPL с графиком платежей без флага → PaymentPlanState (не expanded)
     * Иначе → пустое PaymentPlanState
     */
    inner class PaymentPlanFlow(
        private val orderScreenDataResponse: Flow<PaymentPlanBnplResponseBody?>,
    ) : Flow<PaymentPlanState> {
        /**
         * Each upstream value, null included, yields exactly one emitted state.
         */
        override suspend fun collect(collector: FlowCollector<PaymentPlanState>) {
            orderScreenDataResponse.collect { value ->
                collector.emit(paymentPlanState(value))
            }
        }

        /**
         * Every branch also writes payButtonText and payAmountText, so each upstream value updates
         * the pay button as well as producing the emitted state.
         */
        private fun paymentPlanState(value: PaymentPlanBnplResponseBody?) = when {
            // Order matters: the next branch's condition is a subset of this one without the flag.
            // Swapping them would make the expanded state unreachable.
            value != null && value.graphBnpl?.count != null && value.graphBnpl.payments != null && flags.expanded -> {
                val currency = cardsState.value?.orderAmount?.currency.orEmpty()
                payButtonText.value = ResourceTextHelper.textOf(R.string.spay_pay_bnpl)
                with(value.graphBnpl!!) {
                    // In expanded mode the button amount is the first installment, not the order
                    // total.
                    payAmountText.value = UiText.ResourceText(resId = R.string.spay_currency_pattern,
                        args = listOf(TextFieldUtils.formatAmount(payments!![0].amount), currency))
                    // For payments of 2500, 2500, 2500 and 2500, amountText formats 10000,
                    // paymentsCount is "4" and firstPaymentAmount is 2500.
                    PaymentPlanState(amountText = UiText.ResourceText(resId = R.string.spay_currency_pattern_from_total,
                            args = listOf(TextFieldUtils.formatAmount(payments.sumOf { it.amount }), currency)),
                        paymentsCount = payments.size.toString(),
                        firstPaymentAmount = payments[0].amount,
                        isExpanded = true,
                        buttonBnpl = value.buttonBnpl)
                }
            }

            // count is only checked for presence. The number of payments always comes from
            // payments.size.
            value != null && value.graphBnpl?.count != null && value.graphBnpl.payments != null -> {
                val currency = cardsState.value?.orderAmount?.currency.orEmpty()
                payButtonText.value = ResourceTextHelper.textOf(R.string.spay_pay_text)
                // Without the expanded flag the button shows the full order amount, and a missing
                // amount shows as 0.
                payAmountText.value = UiText.ResourceText(resId = R.string.spay_currency_pattern,
                    args = listOf(TextFieldUtils.formatAmount((cardsState.value?.orderAmount?.amount?.toLong()
                        ?: 0L)),
                        currency))
                with(value.graphBnpl!!) {
                    // Здесь общая сумма передается с форматированием
                    PaymentPlanState(amountText = UiText.ResourceText(resId = R.string.spay_currency_pattern_from_total,
                        args = listOf(TextFieldUtils.formatAmount(payments!!.sumOf { it.amount }),
                            currency)),
                        isExpanded = false,
                        buttonBnpl = value.buttonBnpl)
                }
            }

            else -> {
                val currency = cardsState.value?.orderAmount?.currency.orEmpty()
                payButtonText.value = ResourceTextHelper.textOf(R.string.spay_pay_text)
                payAmountText.value = UiText.ResourceText(resId = R.string.spay_currency_pattern,
                    args = listOf(TextFieldUtils.formatAmount((cardsState.value?.orderAmount?.amount?.toLong()
                        ?: 0L)),
                        currency))
                // All fields stay null, so nothing from an earlier plan carries over.
                PaymentPlanState()
            }
        }
    }

    /**
     * Достает данные о платежном плане из полного ответа.
     *
     * @param orderScreenDataResponse Данные экрана заказа.
     * @return Данные о платежном плане или `null`.
     */
    class BnplPaymentPlanFunction {
        suspend operator fun invoke(
            orderScreenDataResponse: OrderScreenDataResponse?,
        ): PaymentPlanBnplResponseBody? {
            // A null screen response gives null, which PaymentPlanFlow treats as having no plan.
            return orderScreenDataResponse?.paymentPlanBnplResponseBody
        }
    }
    /**
     * Достает данные о картах из полного ответа.
     *
     * @param orderScreenDataResponse Данные экрана заказа.
     * @return Данные о картах или `null`.
     */
    class ListOfCardsFunction {
        suspend operator fun invoke(
            orderScreenDataResponse: OrderScreenDataResponse?,
        ): ListOfCardsResponseBody? {
            // A null screen response gives null, which the card flows treat as zero cards.
            return orderScreenDataResponse?.listOfCardsResponseBody
        }
    }
}
