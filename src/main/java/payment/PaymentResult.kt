package payment

import app.payment.PaymentError

/**
 * A card payment as the paywall takes it once YooKassa has answered: the payment's id, its status
 * and the payment method (the card's ident and type) it was made with.
 */
class PaymentResult(val id: String, val payment: Payment) {

    class Payment(val status: String, val method: Method)

    class Method(val id: String, val type: String)

    companion object {
        /** Reads the payment out of the YooKassa answer (a payment object, not an error). */
        fun of(answer: PaymentError) = PaymentResult(
            answer.id,
            Payment(answer.status, Method(answer.paymentMethod.id, answer.paymentMethod.type))
        )
    }
}
