package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.bnpl.GraphBnpl

internal data class GraphBnplDto(
    @SerializedName("header")
    private val header: String?,
    @SerializedName("content")
    private val content: String?,
    @SerializedName("count")
    private val count: String?,
    @SerializedName("text")
    private val text: String?,
    @SerializedName("payments")
    private val payments: List<BnplPaymentDto>?,
) : ValueProvider<GraphBnpl> {
    /**
     * header and content are required, and a null value throws RequiredFieldException with code 0.
     * count, text and payments may stay null, and each payment is mapped to its domain form.
     */
    override fun toModel(): GraphBnpl = GraphBnpl(
        header = header
            ?: throw RequiredFieldException("Required field is null on response exception header", 0),
        content = content
            ?: throw RequiredFieldException("Required field is null on response exception content", 0),
        count = count,
        text = text,
        payments = payments?.map { it.toModel() },
    )
}
