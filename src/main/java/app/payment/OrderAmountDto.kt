package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.OrderAmount

/** The card list's order sum; both fields pass through as the gateway sends them. */
data class OrderAmountDto(
    @SerializedName("amount") private val amount: Long? = null,
    @SerializedName("currency") private val currency: String? = null,
) : ValueProvider<OrderAmount> {
    override fun toModel(): OrderAmount = OrderAmount(amount, currency)
}
