/*
 * Emits an outer column that holds an inner column drawn on the background from httpClient. The
 * inner column shows a CounterView for lines.value and a row with clickable select_tariff text,
 * and a 32f spacer follows it. Clicking the text builds SelectTariffClick from originalIntent,
 * onProgress and centerLocationNoDash as captured at construction. Unlike the other composable
 * items here, invoke has no early exit on changed, so every call emits the whole tree, and neither
 * scope nor changed is read.
 */
package app.cache.ui

import android.content.Context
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
import ru.nortebex.app.R
import app.theme.AppColors
import app.extensions.ClickModifiers

/**
 * All fields are fixed at construction. httpClient supplies background(), lines supplies the
 * counter value, and the remaining three go only into the click handler.
 */
class SelectTariffItem(
    val httpClient: AppColors,
    val lines: n3_2<Int>,
    val originalIntent: Context,
    val onProgress: d.j_2<Intent, f.a_2>,
    val centerLocationNoDash: app.utils.SettingUtils
) : Lambda<Unit>(3), Function3<w.s_2, q0.j_2, Int, Unit> {
    override fun invoke(
        scope: w.s_2,
        composer: q0.j_2,
        changed: Int
    ) {
        // The outer column takes the base modifier unchanged; only the inner column carries the
        // full-width background.
        composer.e(-483455358)
        val modifier = d1.f_2.a_2.b
        val verticalArrangement = b0.d_2.c
        val horizontalAlignment = d1.a_2.a_3.l
        val outerPolicy = b0.o_2.a(verticalArrangement, horizontalAlignment, composer)
        composer.e(-1323940314)
        val outerKeyHash = composer.D()
        val outerLocals = composer.z()
        val nodeFactory = y1.e_2.a_2.b_4
        val outerContent = w1.u_2.a(modifier)
        if (composer.w() !is q0.d_2) {
            c3_2.t()
        }
        composer.s()
        if (composer.m()) {
            composer.C(nodeFactory)
        } else {
            composer.A()
        }
        // These setters and nodeFactory are fetched once and reused for the inner column and for
        // the row.
        val setMeasurePolicy = y1.e_2.a_2.e
        r3_2.a(composer, outerPolicy, setMeasurePolicy)
        val setLocals = y1.e_2.a_2.d_4
        r3_2.a(composer, outerLocals, setLocals)
        val setKeyHash = y1.e_2.a_2.f
        // As in every layout here, the key hash is written only when m() is true or f() differs
        // from it.
        if (composer.m() || composer.f() != outerKeyHash) {
            androidx.datastore.preferences.protobuf.u0_2.e(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        androidx.datastore.preferences.protobuf.v0_2.d(0, outerContent, t2_2(composer), composer, 2058660585)
        val columnScope = b0.q_2.a
        // The inner column gets f_2.c with 1.0f, then httpClient.background() on j1.n1_2.a.
        val innerModifier = androidx.compose.foundation.c_2.b(
            androidx.compose.foundation.layout.f_2.c(modifier, 1.0f), httpClient.background(), j1.n1_2.a
        )
        composer.e(-483455358)
        val innerPolicy = b0.o_2.a(verticalArrangement, horizontalAlignment, composer)
        composer.e(-1323940314)
        val innerKeyHash = composer.D()
        val innerLocals = composer.z()
        val innerContent = w1.u_2.a(innerModifier)
        if (composer.w() !is q0.d_2) {
            c3_2.t()
        }
        composer.s()
        if (composer.m()) {
            composer.C(nodeFactory)
        } else {
            composer.A()
        }
        r3_2.a(composer, innerPolicy, setMeasurePolicy)
        r3_2.a(composer, innerLocals, setLocals)
        if (composer.m() || composer.f() != innerKeyHash) {
            androidx.datastore.preferences.protobuf.u0_2.e(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        androidx.datastore.preferences.protobuf.v0_2.d(0, innerContent, t2_2(composer), composer, 2058660585)
        // A 12f spacer above the counter and an 8f spacer below it separate the counter from the
        // row.
        Spacers.columnSpacer(columnScope, 12f, composer, 54)
        // lines.value is read at this moment, so CounterView receives a plain Int rather than the
        // state itself.
        CounterView.show(lines.value, composer, 0)
        Spacers.columnSpacer(columnScope, 8f, composer, 54)
        val rowModifier = androidx.compose.foundation.layout.f_2.c(modifier, 1.0f)
        composer.e(693286680)
        // The row aligns with d1.a_2.a_3.i, not the a_3.j used by the clear row in
        // ClearableInputItem.
        val rowPolicy = b0.g1_2.a(b0.d_2.a, d1.a_2.a_3.i, composer)
        composer.e(-1323940314)
        val rowKeyHash = composer.D()
        val rowLocals = composer.z()
        val rowContent = w1.u_2.a(rowModifier)
        if (composer.w() !is q0.d_2) {
            c3_2.t()
        }
        composer.s()
        if (composer.m()) {
            composer.C(nodeFactory)
        } else {
            composer.A()
        }
        r3_2.a(composer, rowPolicy, setMeasurePolicy)
        r3_2.a(composer, rowLocals, setLocals)
        if (composer.m() || composer.f() != rowKeyHash) {
            androidx.datastore.preferences.protobuf.u0_2.e(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        androidx.datastore.preferences.protobuf.v0_2.d(0, rowContent, t2_2(composer), composer, 2058660585)
        // A 72f leading spacer offsets the text, and no trailing spacer follows it.
        Spacers.rowSpacer(b0.i1_2.a, 72f, composer, 54)
        val text = f8_2.J(R.string.select_tariff, composer)
        val textColor = d2.b_2.a(R.color.aqua, composer)
        // The cast to b6_2 throws ClassCastException if the value read through composer.u is of
        // another type; field k becomes the text style.
        val textStyle = (composer.u(c6_2.a_5) as b6_2).k
        // The click handler is built fresh on each invoke from these three captured fields.
        val scopeForClick = centerLocationNoDash
        val contextForClick = originalIntent
        val launcherForClick = onProgress
        // Clickable text that opens the tariff selection
        y5_2.a(
            text, ClickModifiers.clickable(modifier, SelectTariffClick(contextForClick, launcherForClick, scopeForClick)),
            textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, 0, 0, 65528
        )
        // Closes the row. The 12f spacer after it is still inside the inner column.
        composer.G()
        composer.H()
        composer.G()
        composer.G()
        Spacers.columnSpacer(columnScope, 12f, composer, 54)
        // Closes the inner column, so the 32f spacer that follows belongs only to the outer column
        // and sits outside the background.
        composer.G()
        composer.H()
        composer.G()
        composer.G()
        Spacers.columnSpacer(columnScope, 32f, composer, 54)
        // Closes the outer column, balancing the first composer.e call of invoke.
        composer.G()
        composer.H()
        composer.G()
        composer.G()
    }
}
