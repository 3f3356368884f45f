/*
 * Pairs a UI text with a tag, and writes toString out by hand in the data-class form.
 */
package app.payment

data class LoadingStatus(
    val text: UiText,
    val tag: String,
) {
    override fun toString(): String = "LoadingStatus(text=$text, tag=$tag)"
}
