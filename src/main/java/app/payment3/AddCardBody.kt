package app.payment3

/**
 * Тело запроса добавления карты: token, сумма и описание платежа, почта и телефон пользователя.
 */
data class AddCardBody(
    val token: String,
    val price: Double,
    val description: String,
    val userEmail: String,
    val userPhone: String?,
)
