package app.payment

/** The SDK's states for failures it cannot name. */
object ErrorResultFactory {
    /** An unexpected failure: the generic error state. */
    @JvmStatic
    fun create(): PaymentState = PaymentState.Exception("Неизвестная ошибка")
}
