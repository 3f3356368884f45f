// Stand-in for the SberPay SDK's BNPL ("pay in parts") models (spay.sdk.domain.model.response.bnpl),
// which no registry serves.
package spay.sdk.domain.model.response.bnpl

data class BnplPayment(val date: String, val amount: Long, val currencyCode: String)

data class ButtonBnpl(
    val activeButtonLogo: String,
    val inactiveButtonLogo: String,
    val header: String,
    val content: String,
)

data class GraphBnpl(
    val header: String,
    val content: String,
    val count: String?,
    val text: String?,
    val payments: List<BnplPayment>?,
)
