/*
 * Dispatches a click by type: 0 calls context as a card callback with obj and true, while other
 * values forward to BankCardView.f with obj as a no-argument function.
 */
package adapters

import android.view.View
import app.model.CardData
import java.io.Serializable
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView

class DispatchClickListener(
    val type: Int,
    val context: Any,
    obj: Serializable
) : View.OnClickListener {
    val obj: Any = obj

    override fun onClick(v: View) {
        when(type) {
            0 -> (context as (CardData, Boolean) -> Unit)(obj as CardData, true)
            else -> BankCardView.f(context as BankCardView, obj as (() -> Unit), v)
        }
    }
}
