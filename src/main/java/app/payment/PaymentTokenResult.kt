/*
 * Models a payment token request outcome: Success holds the token response and whether BNPL
 * failed, and Error wraps the API error.
 */
package app.payment

import spay.sdk.domain.model.response.PaymentTokenResponseBody
import spay.sdk.domain.model.response.SPayApiError

sealed class PaymentTokenResult {

    data class Success(
        val paymentTokenResponseBody: PaymentTokenResponseBody,
        val isBnplFailed: Boolean,
    ) : PaymentTokenResult()

    data class Error(
        val error: SPayApiError,
    ) : PaymentTokenResult() {

        /**
         * Prints the wrapped error under the label SPayApiError.
         */
        override fun toString(): String {
            return "Error(SPayApiError=$error)"
        }
    }

}
