package app.payment

/**
 * The BNPL offer's agreement text with its links taken out: the plain URLs it held, and the ranges
 * of the text that were marked as links.
 */
data class AgreementConditions(
    val text: String = "",
    val urls: List<String> = emptyList(),
    val links: List<LinkRange> = emptyList(),
) {
    data class LinkRange(val start: Int, val end: Int)
}
