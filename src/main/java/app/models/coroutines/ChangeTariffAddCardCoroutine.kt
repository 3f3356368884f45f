package app.models.coroutines

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.api_module.modules.ApiModule
import xm.PaymentError

internal suspend fun ChangeTariffAddCardCoroutine(
    model: SubscriptionModel,
    payInfo: SubscribeTypeInfo,
    publicId: String,
    subscrInfo: UserSubscriptionInfo,
    cardId: Int?,
    block: (Boolean) -> Unit
) {
    // Set before any request. Only the failure paths clear it; success leaves it true.
    model.isProcessing.value = true
    val sum: Double = payInfo.sum
    val desc: String =
        model.getDeviceTitle(payInfo)
    // Запрос на добавление новой карты
    val apiModule: ApiModule = model.apiModule
    apiModule.addCard(sum, desc, publicId)
        .onEach { result: PaymentError ->
            val userAccount: String = result.details.account.userAccount
            val publicData: String = result.details.publicData
            val cardSub: String = result.details.account.cardSub
            val success: String = result.success
            val subscriptionId =
                cardId ?: subscrInfo.id
            val subscrTypeId =
                payInfo.id
            val amount: Double = payInfo.sum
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
                    // Called once for each value the upgrade flow emits.
                    block.invoke(true)
                }
                .catch {
                    // Upgrade failures stop here and do not reach the outer catch.
                    ErrorLogger.log(it, true)
                    block.invoke(false)
                    model.isProcessing.value = false
                }
                .collect()
        }
        .catch {
            // Catches failures from addCard and from reading its result fields.
            ErrorLogger.log(it, true)
            block.invoke(false)
            model.isProcessing.value = false
        }
        .collect()
}
