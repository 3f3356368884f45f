package format

/**
 * An amount in minor units (kopecks, as the payment SDK's responses carry it) as the payment sheets
 * show it: whole units grouped by thousands with spaces, and the kopecks after a comma only when there
 * are any (250000 -> "2 500", 250050 -> "2 500,50").
 */
fun Long.formatAmount(): String {
    val major = this / 100
    val minor = Math.abs(this % 100)
    val grouped = Math.abs(major).toString().reversed().chunked(3).joinToString(" ").reversed()
    val sign = if (this < 0) "-" else ""
    return if (minor == 0L) sign + grouped else sign + grouped + "," + minor.toString().padStart(2, '0')
}
