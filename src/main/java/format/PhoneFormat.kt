package format

/**
 * Formats a pasted phone number the way the phone field builds it while typing:
 * "+<code> XXX XXX XXXX". The digits of [text] are used; a leading country code equal to [code]
 * is dropped when more than ten digits were pasted, and digits beyond ten are cut off.
 */
fun formatPhone(text: String, code: String): String {
    var digits = text.filter { it.isDigit() }
    if (digits.length > 10 && digits.startsWith(code)) {
        digits = digits.substring(code.length)
    }
    digits = digits.take(10)
    val groups = listOf(digits.take(3), digits.drop(3).take(3), digits.drop(6))
        .filter { it.isNotEmpty() }
    return (listOf("+$code") + groups).joinToString(" ")
}
