package app.extensions

import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.payment2.SubscriptionUtils
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import ru.evsania.api_module.modules.StorageUtils

// The names SubscriptionExtensionsKt calls that the tree holds under other names or not at all.

/** The tariffs last loaded for the paywall (SubscriptionExtensionsKt reads them as PaywallTitleKt.tariffs). */
val paywallTariffs = MutableStateFlow<List<SubscribeTypeInfo>>(emptyList())

/** The ids of the payment providers the user can choose from (PaywallTitleKt.availableProviders). */
val paywallProviders = MutableStateFlow<List<Int>>(emptyList())

val SubscriptionUtils.tariffs: MutableStateFlow<List<SubscribeTypeInfo>> get() = paywallTariffs

val SubscriptionUtils.availableProviders: MutableStateFlow<List<Int>> get() = paywallProviders

fun SubscribeTypeInfo.getTariffId(): Int = id

fun SubscribeTypeInfo.getTariffSumm(): Double = sum.toDouble()

fun UserSubscriptionInfo.getTariffSumm(): Double = tariff

/** The one-month tariff for as many devices as this subscription has, -1 when none is loaded. */
fun UserSubscriptionInfo.getMonthTariffId(): Int =
    paywallTariffs.value.firstOrNull { it.months == 1 && it.days == 0 && it.deviceCount == deviceCount }?.id ?: -1

/** The stored icon of a provider: the file in the providers folder named by its id. */
fun StorageUtils.getProviderIconFile(providerId: Int): File? =
    providersDir.listFiles()?.firstOrNull { it.isFile && it.nameWithoutExtension == providerId.toString() }
