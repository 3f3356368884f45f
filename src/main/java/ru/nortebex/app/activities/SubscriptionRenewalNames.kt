package ru.nortebex.app.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.logging.ErrorLogger
import app.model.BaseApiResponse
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.payment2.SubscriptionUtils
import app.payment2.generateParams
import app.vpn.SafeListLiveData
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.views.SubscriptionBlock

// The names ActivitySubscriptionRenewal gives to members that the tariff (SubscribeTypeInfo), the
// subscription (UserSubscriptionInfo), the card (CardData), the tariff block and the payment model
// hold under other names, and the payments it starts.

/** The tariff's price in roubles. */
internal val SubscribeTypeInfo.price: Int
    get() = sum

/** The tariff's whole months with its free period (trial days, in 30-day months) added. */
internal val SubscribeTypeInfo.totalMonths: Int
    get() = months + maxOf(trialDays, 0) / 30

/** The accent colour a block draws the tariff with (kept in index, which SubscriptionBlock reads). */
internal var SubscribeTypeInfo.color: Int
    get() = index
    set(value) {
        index = value
    }

/** Whether the tariff's block is the chosen one (the flag the paywall keeps its selection in). */
internal var SubscribeTypeInfo.isSelected: Boolean
    get() = flag
    set(value) {
        flag = value
    }

/**
 * The change between two tariffs as the renewal preview shows it: how many devices and roubles they
 * differ by, over the period of [other] (the chosen tariff).
 */
internal operator fun SubscribeTypeInfo.minus(other: SubscribeTypeInfo): SubscribeTypeInfo =
    SubscribeTypeInfo(
        deviceCount = abs(deviceCount - other.deviceCount),
        flagVpn = other.flagVpn,
        id = other.id,
        months = other.months,
        sum = abs(sum - other.sum),
        days = other.days
    )

/** The subscription as a tariff block's data, drawn in [color]. */
internal fun UserSubscriptionInfo.toTariff(color: Int): SubscribeTypeInfo = createPayment(color)

/** The day the subscription ends (today, when it has ended already). */
internal fun UserSubscriptionInfo.expirationCalendar(): Calendar = endCalendar()

internal val CardData.isDefault: Boolean
    get() = isMainCard()

/** The card's number as the API hands it back (its last digits). */
internal val CardData.maskedNumber: String
    get() = getCardLastNum()

internal fun SubscriptionBlock.getData(): SubscribeTypeInfo? = data

internal fun SubscriptionBlock.setData(tariff: SubscribeTypeInfo?) {
    data = tariff
}

/** The saved cards as the model loads them. */
internal val PaymentModel.savedCards: SafeListLiveData<CardData>
    get() = paymentResult

/**
 * Pays for [tariff] with the saved [card], then tells the app's API: as a continuation of the
 * subscription [parentId] when one is given, else as a new purchase. [callback] gets whether both
 * went through.
 */
fun PaymentModel.pay(tariff: SubscribeTypeInfo, card: CardData?, parentId: Int?, callback: (Boolean) -> Unit) {
    if (card == null) return callback(false)
    viewModelScope.launch {
        loading.value = true
        api.payForSubscription(tariff, card.getCardIdent())
            .onEach { payment ->
                if (payment.isRecoverable() && payment.ident.isNotBlank()) {
                    val recorded: Flow<BaseApiResponse<*>> = if (parentId != null) {
                        api.continueSubscription(parentId, card.getId(), card.getCardIdent(), payment.ident, tariff.sum.toDouble())
                    } else {
                        api.buyTariffSaved(tariff.id, card.getId(), card.getCardIdent(), payment.ident, tariff.sum.toDouble())
                    }
                    recorded.collectWithLoading(callback)
                } else {
                    loading.value = false
                    callback(false)
                }
            }
            .catch {
                ErrorLogger.log(it, true)
                loading.value = false
                callback(false)
            }
            .collect()
    }
}

/**
 * Pays for [tariff] with a card entered in the card-payment SDK's tokenize screen: the token pays
 * the tariff's sum. [callback] gets whether the payment was made; a closed tokenize screen is a
 * failed payment. [parentId] is the subscription the payment is for (unused by the payment itself).
 */
internal fun PaymentModel.payWithNewCard(
    activity: ComponentActivity,
    tariff: SubscribeTypeInfo,
    parentId: Int?,
    callback: (Boolean) -> Unit
) {
    activity.lifecycleScope.launch {
        val title = SubscriptionUtils.getUserDevicesTitle(activity, tariff)
        val params = generateParams(activity, tariff.sum.toDouble(), title, "") ?: return@launch callback(false)
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "renewal_new_card_payment", ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            if (result.resultCode != Activity.RESULT_OK) {
                callback(false)
            } else {
                val token = Checkout.createTokenizationResult(result.data ?: Intent()).paymentToken
                viewModelScope.launch {
                    loading.value = true
                    api.addCard(tariff.sum.toDouble(), title, token)
                        .onEach { payment ->
                            loading.value = false
                            callback(payment.isRecoverable() && payment.paid)
                        }
                        .catch {
                            ErrorLogger.log(it, true)
                            loading.value = false
                            callback(false)
                        }
                        .collect()
                }
            }
        }
        launcher.launch(
            Checkout.createTokenizeIntent(activity, params, TestParameters(activity.resources.getBoolean(R.bool.is_dev)))
        )
    }
}
