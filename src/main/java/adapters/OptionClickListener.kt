/*
 * One click listener whose kind decides how target and payload are cast. Kind 0 treats target as a
 * callback taking VpnServerData and calls it with the payload. Any other kind casts target to t1_2
 * and payload to l1_2, builds a value with c0_2.m_2 and passes it along a call chain. A target or
 * payload that does not match the kind throws ClassCastException on click.
 */
package adapters

import android.view.View
import app.vpn.VpnServerData
import ru.evtatia.sdk.kassa.payments.paymentOptionList.c0_2
import ru.evtatia.sdk.kassa.payments.paymentOptionList.l1_2
import ru.evtatia.sdk.kassa.payments.paymentOptionList.t1_2
import ru.evtatia.sdk.kassa.payments.paymentOptionList.y0_2

class OptionClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val onClickItem = target as (VpnServerData) -> Unit
                val config = payload as VpnServerData
                onClickItem(config)
            }
            else -> {
                val adapter = target as t1_2
                val paymentOption = payload as l1_2
                val optionAction = c0_2.m_2(paymentOption.b_4, paymentOption.a)
                (adapter.a as y0_2).h().e(optionAction)
            }
        }
    }
}
