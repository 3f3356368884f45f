/*
 * Immutable card data for one bank card, with an optional logo.
 */
package app.payment

internal data class BankCard(
    val backgroundColor: Int,
    val statusImage: Int,
    val name: String,
    val cardLogo: String?,
    val cardNumber: UiText.ResourceText
)
