/*
 * Swaps every URLSpan in the given text for a CustomSpan with the same URL and range, modifies the
 * text in place and returns it.
 */
package app.handlers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import app.logging.ErrorLogger
import app.model2.CustomSpan
import kotlinx.coroutines.CoroutineScope

// Coroutine for replacing URLSpan with CustomSpan in spanned text
internal class UrlSpanReplaceCoroutine(private val spanned: Spanned?) : suspend (CoroutineScope) -> Spanned? {
    override suspend fun invoke(scope: CoroutineScope): Spanned? {
        var spanned1: Spanned? = spanned

        try {
            // A null or non-SpannableStringBuilder input makes this cast throw; the exception is
            // logged and the input is returned unchanged.
            val spannableStringBuilder = spanned1 as SpannableStringBuilder
            // getSpans returns a new array, so removing spans inside the loop does not disturb the
            // iteration.
            for (urlSpan in spanned1.getSpans(0, spanned1.length, URLSpan::class.java)) {
                val start = spanned1.getSpanStart(urlSpan)
                val end = spanned1.getSpanEnd(urlSpan)
                spannableStringBuilder.removeSpan(urlSpan)
                spannableStringBuilder.setSpan(CustomSpan(urlSpan.url), start, end, 0)
            }
            spanned1 = spannableStringBuilder
        } catch (e1: Exception) {
            ErrorLogger.log(e1, true)
        }

        return spanned1
    }
}
