package ru.nortebex.app.activities

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Base64
import app.handlers.UrlSpanReplaceCoroutine
import kotlinx.coroutines.coroutineScope

// The steps ActivityHelpInfo runs on an FAQ answer before showing it.

private const val ASSET_PREFIX = "file:///android_asset/"
private val SVG_SOURCE = Regex("src=\"([^\"]+\\.svg)\"", RegexOption.IGNORE_CASE)
private val LINK = Regex("(<a\\s[^>]*>)(.*?)(</a>)", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/**
 * SVG pictures that the answer takes from the app's assets are put inline as base64 data, so the
 * answer no longer depends on where it is shown; pictures that are not among the assets stay as
 * they are.
 */
fun String.embedVectorsBase64(context: Context): String = SVG_SOURCE.replace(this) { match ->
    val path = match.groupValues[1].removePrefix(ASSET_PREFIX)
    try {
        val bytes = context.assets.open(path).use { it.readBytes() }
        "src=\"data:image/svg+xml;base64,${Base64.encodeToString(bytes, Base64.NO_WRAP)}\""
    } catch (e: Exception) {
        match.value
    }
}

/** Every link of the answer is drawn in the app's link style (bold). */
fun String.injectLinkStyles(): String = LINK.replace(this, "$1<b>$2</b>$3")

/**
 * The answer's links become the app's own spans (CustomSpan), which open the in-app screens named by
 * internal_start: and the apps named by intent_start: links.
 */
suspend fun Spannable.processUrlSpans(): Spannable = coroutineScope {
    (UrlSpanReplaceCoroutine(SpannableStringBuilder(this@processUrlSpans))(this) as? Spannable) ?: this@processUrlSpans
}
