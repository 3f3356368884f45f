/*
 * Regex replacement function that appends each matched text to the urls of a shared
 * AgreementConditions and removes the match from the output by returning an empty string.
 */
package app.payment

import kotlin.jvm.internal.Ref

internal class ListItemAppender(
    private val viewStateRef: Ref.ObjectRef<AgreementConditions>,
) : (MatchResult) -> String {
    override fun invoke(value: MatchResult): String {
        val current = viewStateRef.element
        viewStateRef.element = current.copy(urls = current.urls + value.value)
        return ""
    }
}
