/*
 * Emits a full-width column on the background from view, holding a CounterView for count.value, a
 * gradient button box with show_tariffs text, a divider and a have_promocode MenuItem. The
 * button's click builds ShowTariffsClick from context, logger and tariff, while the menu item gets
 * PromocodeClick from context and tariff, so both handlers share the captured context and tariff.
 * Only two layouts are opened, the column and the box, and each is closed by its own G, H, G, G
 * run.
 */
package app.cache.ui

import android.content.Context
import j1.*
import o0.*
import q0.*
import android.content.Intent
import app.payment.f8_2
import h0.c3_2
import kotlin.jvm.internal.Lambda
import app.subscription.Spacers
import o0.b6_2
import o0.c6_2
import o0.y5_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import app.subscription.ui.CounterView
import app.subscription.ui.MenuItem
import ru.nortebex.app.R
import app.theme.AppColors

/**
 * view supplies only background(), count supplies the counter value, and context, logger and
 * tariff are passed on unchanged to the click handlers.
 */
class TariffsButtonItem(
    val view: AppColors,
    val count: n3_2<Int>,
    val context: Context,
    val logger: d.j_2<Intent, f.a_2>,
    val tariff: app.utils.SettingUtils
) : Lambda<Unit>(3), Function3<c0.b_2, q0.j_2, Int, Unit> {
    override fun invoke(
        scope: c0.b_2,
        composer: q0.j_2,
        changed: Int
    ) {
        // As in ClearableInputItem, a masked value of 16 together with composer.t() returning true
        // leads to composer.x() alone. For changed = 0, the mask gives 0 and the column is
        // emitted.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            val modifier = d1.f_2.a_2.b
            val columnModifier = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.f_2.c(modifier, 1.0f), view.background(), j1.n1_2.a
            )
            composer.e(-483455358)
            val columnPolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
            composer.e(-1323940314)
            val columnKeyHash = composer.D()
            val columnLocals = composer.z()
            val nodeFactory = y1.e_2.a_2.b_4
            val columnContent = w1.u_2.a(columnModifier)
            if (composer.w() !is q0.d_2) {
                c3_2.t()
            }
            composer.s()
            if (composer.m()) {
                composer.C(nodeFactory)
            } else {
                composer.A()
            }
            val setMeasurePolicy = y1.e_2.a_2.e
            r3_2.a(composer, columnPolicy, setMeasurePolicy)
            val setLocals = y1.e_2.a_2.d_4
            r3_2.a(composer, columnLocals, setLocals)
            val setKeyHash = y1.e_2.a_2.f
            if (composer.m() || composer.f() != columnKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, columnContent, t2_2(composer), composer, 2058660585)
            val columnScope = b0.q_2.a
            // Equal 12f spacers above and below the counter keep it centred between the column top
            // and the button.
            Spacers.columnSpacer(columnScope, 12f, composer, 54)
            CounterView.show(count.value, composer, 0)
            Spacers.columnSpacer(columnScope, 12f, composer, 54)
            // paddedModifier is the base for the button only, built from the full-width step plus
            // 16f, 0.0f and flag 2.
            val paddedModifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.c(modifier, 1.0f), 16f, 0.0f, 2
            )
            // Vertical gradient behind the tariffs button
            val colorStops = arrayOf(
                Pair(0.0f, j1.k0_2(j1.m0_2.c(4292303915L))),
                Pair(1.0f, j1.k0_2(j1.m0_2.c(4288687814L)))
            )
            // The two stops at 0.0 and 1.0 define a two-color brush, and j1.c0_2.a_2.a also
            // receives 0L and 14 with them.
            val brush = j1.c0_2.a_2.a(colorStops, 0L, 14)
            // One radius feeds both g0.g_2.a shapes, so the gradient's shape and the shape passed
            // to b.i2_2.j stay identical; changing only one would make them differ.
            val cornerRadius = 12f
            // The modifier is built from the inside out: the gradient on paddedModifier, then
            // b.i2_2.j with the same shape, then f_2.f with 40f and Float.NaN, and last the click
            // from androidx.compose.foundation.e_2.c with a new ShowTariffsClick.
            val buttonModifier = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.layout.f_2.f(
                    b.i2_2.j(
                        androidx.compose.foundation.c_2.a(paddedModifier, brush, g0.g_2.a(cornerRadius), 4),
                        g0.g_2.a(cornerRadius)
                    ), 40f, Float.NaN
                ), null, ShowTariffsClick(context, logger, tariff), 7
            )
            val contentAlignment = d1.a_2.a_3.e
            composer.e(733328855)
            // The box uses d1.a_2.a_3.e, the same alignment value as the header box in
            // ClearableInputItem.
            val boxPolicy = b0.h_2.c(contentAlignment, false, composer)
            composer.e(-1323940314)
            val boxKeyHash = composer.D()
            val boxLocals = composer.z()
            val boxContent = w1.u_2.a(buttonModifier)
            if (composer.w() !is q0.d_2) {
                c3_2.t()
            }
            composer.s()
            if (composer.m()) {
                composer.C(nodeFactory)
            } else {
                composer.A()
            }
            r3_2.a(composer, boxPolicy, setMeasurePolicy)
            r3_2.a(composer, boxLocals, setLocals)
            if (composer.m() || composer.f() != boxKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, boxContent, t2_2(composer), composer, 2058660585)
            val text = f8_2.J(R.string.show_tariffs, composer)
            // The text color is j1.k0_2.e and the style is field m. The cast to b6_2 throws
            // ClassCastException if the value read is of another type.
            val textStyle = (composer.u(c6_2.a_5) as b6_2).m
            y5_2.a(
                text, null, j1.k0_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                composer, 384, 0, 65530
            )
            // Closes the button box. The spacer, divider and menu item that follow are children of
            // the column.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            Spacers.columnSpacer(columnScope, 12f, composer, 54)
            // The divider uses its own fixed color constant and the full-width modifier.
            val dividerColor = j1.m0_2.c(4291478736L)
            o0.b1_2.a(androidx.compose.foundation.layout.f_2.c(modifier, 1.0f), 0.0f, dividerColor, composer, 390, 2)
            // PromocodeClick is constructed anew on every invoke, like ShowTariffsClick, from the
            // same captured context and tariff.
            MenuItem.show(
                f8_2.J(R.string.have_promocode, composer), null, null, false,
                R.drawable.key, null, false, PromocodeClick(context, tariff), composer, 0, 110
            )
            Spacers.columnSpacer(columnScope, 8f, composer, 54)
            // Closes the column, the only layout left open, ending the else branch balanced.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
