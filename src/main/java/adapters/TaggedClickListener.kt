/*
 * Routes a click by kind. Kind 0 passes the SelectCountryData payload to the CountryAdapter's
 * onItemClick, which is how CountryAdapter wires its rows. Kind 1 passes target, payload and the
 * clicked view to SelectAccountAdapter.e. Any other kind invokes the target's b with the payload's
 * c. A target or payload that does not fit its kind throws ClassCastException.
 */
package adapters

import android.view.View
import app.vpn.SelectCountryData
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountAdapter
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountItem

class TaggedClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as CountryAdapter
                val data = payload as SelectCountryData
                adapter.onItemClick(data)
            }
            1 -> SelectAccountAdapter.e(target as SelectAccountAdapter, payload as SelectAccountItem, view)
            else -> {
                val holder = target as ru.evtatia.sdk.kassa.payments.payment.sbp.l_2.a_2
                val bankItem = payload as ru.evtatia.sdk.kassa.payments.payment.sbp.k_2.a_2
                val c = ru.evtatia.sdk.kassa.payments.payment.sbp.l_2.a_2.c
                holder.b.invoke(bankItem.c)
            }
        }
    }
}
