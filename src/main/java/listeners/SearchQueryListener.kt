package listeners

/** Receives the text of SearchAppBar's search field (an empty text when the field is closed). */
interface SearchQueryListener {
    fun onTextChanged(text: String)
}
