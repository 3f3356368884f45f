package app.payment

import spay.sdk.domain.model.response.PaymentOrderResponseBody

/** The gateway's answer to a payment order; the SDK reads only its status code, so it carries no fields. */
class PaymentOrderResponseBodyDto : ValueProvider<PaymentOrderResponseBody> {
    override fun toModel(): PaymentOrderResponseBody = PaymentOrderResponseBody()
}
