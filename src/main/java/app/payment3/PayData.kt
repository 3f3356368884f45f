package app.payment3

/** Данные платежа: сумма, описание и id карты. */
data class PayData(val price: Double, val description: String, val cardId: String)
