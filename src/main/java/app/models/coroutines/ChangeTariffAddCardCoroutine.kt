/*
 * Adds a new payment card and then upgrades the user's tariff using that card's details. The
 * add-card flow is collected first, and every result it emits starts its own upgrade request. The
 * caller learns the outcome only through the block callback. Both flows log their errors and
 * report false.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.upgradeTariffAddCard
import app.payment.PaymentError
import kotlinx.coroutines.CoroutineScope

internal suspend fun ChangeTariffAddCardCoroutine(
    model: SubscriptionModel,
    payInfo: SubscribeTypeInfo,
    publicId: String,
    subscrInfo: UserSubscriptionInfo,
    cardId: Int?,
    block: (Boolean) -> Unit
) {
    // Raised before the card request. Within this function it is cleared only in the two catch
    // handlers.
    model.loading.value = true
    val sum: Double = payInfo.sum.toDouble()
    val desc: String =
        model.getDeviceTitle(payInfo)
    // Запрос на добавление новой карты
    val apiModule: ApiModule = model.apiModule
    // Each PaymentError this flow emits carries the card's first and last digits plus the
    // payment-method and payment ids, and these feed the upgrade call below.
    apiModule.addCard(sum, desc, publicId)
        .onEach { result: PaymentError ->
            val userAccount: String = result.paymentMethod.card.first6
            val publicData: String = result.paymentMethod.id
            val cardSub: String = result.paymentMethod.card.last4
            val success: String = result.id
            // A non-null cardId wins. For example, cardId 7 gives 7, while a null cardId with
            // subscrInfo.id 12 gives 12.
            val subscriptionId =
                cardId ?: subscrInfo.id
            val subscrTypeId =
                payInfo.id
            val amount: Double = payInfo.sum.toDouble()
            // Изменяем тариф с оплатой
            // Запрашиваем добавление платежа
            apiModule.upgradeTariffAddCard(
                subscriptionId,
                subscrTypeId,
                userAccount,
                publicData,
                cardSub,
                success,
                amount
            )
                .onEach {
                    // Runs once for each value the upgrade flow emits.
                    block.invoke(true)
                }
                .catch {
                    ErrorLogger.log(it, true)
                    block.invoke(false)
                    model.loading.value = false
                }
                .collect()
        }
        .catch {
            ErrorLogger.log(it, true)
            block.invoke(false)
            model.loading.value = false
        }
        .collect()
}

/** ChangeTariffAddCardCoroutine as the block the renewal screen's card payment result launches. */
class ChangeTariffAddCardCoroutine(
    private val model: SubscriptionModel,
    private val payInfo: SubscribeTypeInfo,
    private val publicId: String,
    private val subscrInfo: UserSubscriptionInfo,
    private val cardId: Int?,
    private val block: (Boolean) -> Unit,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to the top-level function with the constructor's values and does not pass the
     * scope argument on.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        ChangeTariffAddCardCoroutine(model, payInfo, publicId, subscrInfo, cardId, block)
}
