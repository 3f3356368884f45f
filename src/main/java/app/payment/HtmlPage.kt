/*
 * Wraps a parsed jsoup Document as a single immutable value.
 */
package app.payment

import org.jsoup.nodes.Document

data class HtmlPage(
    val content: Document
)
