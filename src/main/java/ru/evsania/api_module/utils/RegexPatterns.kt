package ru.evsania.api_module.utils

import android.util.Patterns

/**
 * The patterns the FAQ answers are scanned with to turn contacts into links
 * (HelpInfoLinkifyContinuation): email addresses, phone numbers written from +7, and 8-800
 * numbers.
 */
object RegexPatterns {
    val EMAIL_REGEX: Regex = Regex(Patterns.EMAIL_ADDRESS.pattern())

    /** +7 XXX XXX-XX-XX, the code optionally in brackets, groups split by spaces or hyphens. */
    val PHONE_REGEX: Regex = Regex("\\+7[\\s-]?\\(?\\d{3}\\)?[\\s-]?\\d{3}[\\s-]?\\d{2}[\\s-]?\\d{2}")

    /** 8 800 XXX-XX-XX, the toll-free form. */
    val PHONE_REGEX_2: Regex = Regex("(?<![\\d+])8[\\s-]?\\(?800\\)?[\\s-]?\\d{3}[\\s-]?\\d{2}[\\s-]?\\d{2}")
}
