/*
 * Holds two prebuilt composable button bodies, each wrapped by y0.a_2 under its own integer key.
 * Each renders one localized label through y5_2.a; the not-now body passes the aqua color resource
 * where the stop body passes 0L.
 */
package app.handlers

import app.payment.StringResources
import q0.*
import b0.h1_2
import d2.b_2
import o0.y5_2
import q0.j_2
import ru.nortebex.app.R

object VpnButtonContents {
    val stopVpnButtonContent = y0.a_2(759655824, { buttonScope: h1_2, buttonComposer: j_2, changed: Int ->
        // Skip the content when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !buttonComposer.t()) {
            y5_2.a(StringResources.stringResource(R.string.stop_vpn, buttonComposer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, buttonComposer, 0, 0, 131070)
        } else {
            buttonComposer.x()
        }
        Unit
    }, false)
    val notNowButtonContent = y0.a_2(24065437, { buttonScope: h1_2, buttonComposer: j_2, changed: Int ->
        if ((changed and 0x51) != 16 || !buttonComposer.t()) {
            y5_2.a(StringResources.stringResource(R.string.not_now, buttonComposer), null, b_2.a(R.color.aqua, buttonComposer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, buttonComposer, 0, 0, 131066)
        } else {
            buttonComposer.x()
        }
        Unit
    }, false)
}
