package app.ui.widgets

import android.text.Editable
import app.utils2.EmptyTextWatcher
import ru.nortebex.app.views.SearchAppBar

/** Each edit of the search field hands the field's text to the bar's current listener. */
class SearchTextWatcher(private val bar: SearchAppBar) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        bar.textChangeListener.onTextChanged(s?.toString().orEmpty())
    }
}
