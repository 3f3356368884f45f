package app.ui.widgets

import android.text.Editable
import app.utils2.EmptyTextWatcher
import ru.nortebex.app.views.PromocodeBlock

/**
 * Each edit of a promo code field drops the previous check's marks and hands the code, when there
 * is one, to the block's listener.
 */
class PromocodeTextWatcher(private val block: PromocodeBlock) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        block.showStatus(PromocodeBlock.DEFAULT_STATUS)
        val code = s?.toString()?.trim().orEmpty()
        if (code.isNotEmpty()) {
            block.onPromocodeEnteredListener.onInput(code)
        }
    }
}
