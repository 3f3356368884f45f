/*
 * Holds UI text either as a literal string or as a resource id with format arguments.
 */
package app.payment

sealed interface UiText {
    data class PlainText(val text: String) : UiText
    data class ResourceText(val resId: Int, val args: List<Any>) : UiText
}
