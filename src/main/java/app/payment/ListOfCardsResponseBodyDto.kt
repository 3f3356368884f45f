package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.ListOfCardsResponseBody

/**
 * Response body object of get list of cards request
 */
data class ListOfCardsResponseBodyDto(
    @SerializedName("sessionId") val sessionId: String?,
    @SerializedName("userInfo") val userInfoDto: UserInfoDto?,
    @SerializedName("orderAmount") val orderAmountDto: OrderAmountDto?,
    @SerializedName("paymentToolInfo") val paymentToolInfoDto: List<PaymentToolInfoDto>?,
    @SerializedName("merchantName") val merchantName: String?,
    @SerializedName("logoUrl") val merchantLogoUrl: String?
) : ValueProvider<ListOfCardsResponseBody> {

    /**
     * Only sessionId and userInfo are required, and a null in either throws
     * RequiredFieldException. The other fields pass through as they are, so a missing card
     * list stays null rather than becoming empty.
     */
    override fun toModel(): ListOfCardsResponseBody {
        return ListOfCardsResponseBody(
            sessionId = sessionId ?: throw RequiredFieldException(
                "Required field is null on response exception " + "sessionId", 0
            ),
            userInfo = (userInfoDto ?: throw RequiredFieldException(
                "Required field is null on response exception " + "userInfoDto", 0
            )).toModel(),
            orderAmount = orderAmountDto?.toModel(),
            paymentToolInfo = paymentToolInfoDto?.map { it.toModel() },
            merchantName = merchantName,
            logoUrl = merchantLogoUrl
        )
    }
}
