/*
 * Turns plain help text into HTML with clickable links. Each distinct email match becomes a mailto
 * link, and matches of each of the two phone patterns become tel links. The helpdesk.example host
 * becomes an https link when a space comes before it. The result then passes through
 * ObtainServicesCoroutine on Dispatchers.IO, and HtmlCompat parses that output into a Spanned for
 * a TextView.
 */
package app.handlers

import androidx.core.text.HtmlCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityHelpInfo
import ru.evsania.api_module.utils.RegexPatterns.EMAIL_REGEX
import ru.evsania.api_module.utils.RegexPatterns.PHONE_REGEX
import ru.evsania.api_module.utils.RegexPatterns.PHONE_REGEX_2

internal class HelpInfoLinkifyContinuation(
    private val body: String,
    private val activity: ActivityHelpInfo
) {

    suspend fun run(): CharSequence {
        var htmlText: String = body
        
        run {
            // distinctBy keeps one match per value because replace already swaps every occurrence
            // of it. Without distinctBy, an address that appears twice would be wrapped a second
            // time inside its own link.
            val emailMatches = EMAIL_REGEX.findAll(htmlText).distinctBy { it.value }
            for (email in emailMatches) {
                val emailValue = email.value
                // replace works on the whole string, so an address written twice becomes two links
                // in one pass.
                htmlText = htmlText.replace(
                    oldValue = emailValue, 
                    newValue = "<a href=\"mailto:$emailValue\">$emailValue</a>"
                )
            }
        }
        
        run {
            // This pattern runs on the text that already holds the email links, so the passes must
            // stay in this order to keep the same output.
            val phoneMatches = PHONE_REGEX.findAll(htmlText).distinctBy { it.value }
            for (phone in phoneMatches) {
                val phoneValue = phone.value
                htmlText = htmlText.replace(
                    oldValue = phoneValue, 
                    newValue = "<a href=\"tel:$phoneValue\">$phoneValue</a>"
                )
            }
        }
        
        run {
            val phoneMatches2 = PHONE_REGEX_2.findAll(htmlText).distinctBy { it.value }
            for (phone in phoneMatches2) {
                val phoneValue = phone.value
                htmlText = htmlText.replace(
                    oldValue = phoneValue, 
                    newValue = "<a href=\"tel:$phoneValue\">$phoneValue</a>"
                )
            }
        }
        
        // The leading space is part of the match, so the host is linked only when a space comes
        // before it, and that space stays in front of the anchor.
        val finalHtml = htmlText.replace(
            oldValue = " helpdesk.example", 
            newValue = " <a href=\"https://helpdesk.example/\">helpdesk.example</a>"
        )
        
        val localizedHtml = withContext(Dispatchers.IO) {
            // ObtainServicesCoroutine is invoked with the IO CoroutineScope, and its returned
            // string is the HTML that is parsed next.
            ObtainServicesCoroutine(finalHtml, activity)(this)
        }
        
        // Create a Spanned HTML text that can be used in a TextView
        val fromHtml = HtmlCompat.fromHtml(localizedHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines.
        return fromHtml
    }
}
