// Stand-in for the card-payment SDK's checkout parameters (ru.evtatia.sdk.kassa.payments.checkoutParameters),
// which no registry serves: the plain values the app builds and hands to Checkout.createTokenizeIntent.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import java.io.Serializable
import java.math.BigDecimal
import java.util.Currency

data class Amount(val value: BigDecimal, val currency: Currency) : Serializable

enum class PaymentMethodType { BANK_CARD }

enum class SavePaymentMethod { ON, OFF, USER_SELECTS }

data class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val paymentMethodTypes: Set<PaymentMethodType>,
) : Serializable

/** Where the SDK's API lives; isDevHost picks its test host. */
data class HostParameters(val isDevHost: Boolean = false) : Serializable

/** A mock configuration makes the SDK answer from canned data instead of its API. */
data class MockConfiguration(val completeWithError: Boolean = false) : Serializable

data class TestParameters(
    val showLogs: Boolean = false,
    val hostParameters: HostParameters = HostParameters(),
    val mockConfiguration: MockConfiguration? = null,
) : Serializable
