/*
 * Forwards a click to onClickItem with the stored card and false.
 */
package adapters

import android.view.View
import app.model.CardData

class ItemClickListener(
    val onClickItem: (CardData, Boolean) -> Unit,
    val data: CardData
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickItem(data, false)
    }
}
