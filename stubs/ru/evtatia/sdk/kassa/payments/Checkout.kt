// Stand-in for the card-payment SDK's entry point (ru.evtatia.sdk.kassa.payments.Checkout), which no
// registry serves. createTokenizeIntent opens TokenizeActivity, the stand-in's tokenize screen: it
// never tokenizes a card and always returns a cancel, so no payment can follow from it.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters

/** What a successful tokenize screen hands back: the one-time payment token. */
data class TokenizationResult(val paymentToken: String)

object Checkout {
    const val EXTRA_PAYMENT_PARAMETERS = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_PARAMETERS"
    const val EXTRA_TEST_PARAMETERS = "ru.evtatia.sdk.kassa.payments.extra.TEST_PARAMETERS"
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN"

    @JvmStatic
    @JvmOverloads
    fun createTokenizeIntent(
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters = TestParameters(),
    ): Intent = Intent(context, TokenizeActivity::class.java)
        .putExtra(EXTRA_PAYMENT_PARAMETERS, paymentParameters)
        .putExtra(EXTRA_TEST_PARAMETERS, testParameters)

    /** Reads the token from a tokenize result; a result without one holds no payment. */
    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult =
        TokenizationResult(
            data.getStringExtra(EXTRA_PAYMENT_TOKEN)
                ?: throw IllegalArgumentException("The result holds no payment token")
        )
}
