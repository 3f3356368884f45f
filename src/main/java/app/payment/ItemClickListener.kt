/*
 * Click listener made per bound row; onClick returns Unit.
 */
package app.payment

import android.view.View

internal class ItemClickListener(
    private val adapter: BaseListAdapter<*, *>,
    position: Int
) : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
