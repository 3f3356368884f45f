package receipt

import com.google.gson.annotations.SerializedName

/**
 * The page of receipts that Yookassa's receipt list (GET v3/receipts?payment_id=…|refund_id=…)
 * answers. WorkGenerateYooKassaReceipt takes the first one and sends its address to the API.
 */
class ReceiptData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("items") val items: List<Receipt>? = null
) {
    fun receipts(): List<Receipt> = items.orEmpty()

    class Receipt(
        @SerializedName("id") val id: String? = null,
        // "payment" or "refund"
        @SerializedName("type") val type: String? = null,
        @SerializedName("payment_id") val paymentId: String? = null,
        @SerializedName("refund_id") val refundId: String? = null,
        @SerializedName("status") val status: String? = null
    ) {
        /**
         * The receipt's own address, when it is a registered receipt of the kind asked for: a
         * refund receipt when isVoid, else a payment receipt. Null while it is not ready.
         */
        fun receiptUrl(isVoid: Boolean): String? {
            val receiptId = id ?: return null
            if (type != (if (isVoid) "refund" else "payment")) return null
            if (status != "succeeded") return null
            return "https://api.yookassa.ru/v3/receipts/$receiptId"
        }
    }
}
