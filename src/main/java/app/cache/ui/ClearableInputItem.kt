/*
 * Emits, through the composer passed to invoke, a full-width column holding two parts: a header
 * box that shows ClearStatus for model.c(), and a row with a delete icon beside a text column. The
 * text column shows the system_clear label and, animated in and out by the query, the
 * ClearQueryContent built from that same query state. Each layout is opened with one fixed call
 * sequence and later closed by a run of G, H, G, G, so opens and closes must stay paired in
 * nesting order.
 */
package app.cache.ui

import android.graphics.ColorFilter
import b0.*
import j1.*
import o0.*
import q0.*
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.payment.f8_2
import h0.c3_2
import kotlin.jvm.internal.Lambda
import app.subscription.Spacers
import o0.b6_2
import o0.c6_2
import o0.y5_2
import q0.r3_2
import q0.t2_2
import app.subscription.ui.ClearStatus
import ru.nortebex.app.R

/**
 * Extends kotlin.jvm.internal.Lambda with arity 3 and implements Function3, so callers invoke it
 * as a plain three-argument function. model and query are captured once at construction and read
 * again on every call.
 */
class ClearableInputItem(
    val model: q0.i1_2,
    val query: q0.k1_2<String>
) : Lambda<Unit>(3), Function3<c0.b_2, q0.j_2, Int, Unit> {
    override fun invoke(
        scope: c0.b_2,
        composer: q0.j_2,
        changed: Int
    ) {
        // When changed masked with 0x51 equals 16 and composer.t() returns true, only composer.x()
        // runs and no layout is emitted. For example, changed = 16 gives 16 and 0x51 = 16, so this
        // path can be taken, while changed = 17 gives 17 and falls to the else branch.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            // This base modifier is the starting point for every other modifier built in this
            // method.
            val modifier = d1.f_2.a_2.b
            val outerModifier = androidx.compose.foundation.layout.f_2.c(modifier, 1.0f)
            // Outer column
            composer.e(-483455358)
            val verticalArrangement = b0.d_2.c
            val horizontalAlignment = d1.a_2.a_3.l
            val outerPolicy = b0.o_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val outerKeyHash = composer.D()
            val outerLocals = composer.z()
            // nodeFactory and the three setters fetched below are read once here and reused by the
            // header box, the row and the text column.
            val nodeFactory = y1.e_2.a_2.b_4
            val outerContent = w1.u_2.a(outerModifier)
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
            r3_2.a(composer, outerPolicy, setMeasurePolicy)
            val setLocals = y1.e_2.a_2.d_4
            r3_2.a(composer, outerLocals, setLocals)
            val setKeyHash = y1.e_2.a_2.f
            // The key hash is written only when m() is true or the stored f() differs from it, so
            // a repeated pass with an unchanged hash skips the write.
            if (composer.m() || composer.f() != outerKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, outerContent, t2_2(composer), composer, 2058660585)

            // Header box with the clear status
            val headerModifier = androidx.compose.foundation.layout.f_2.c(modifier, 1.0f)
            // The header and the row use different fixed color constants but share rectangleShape.
            val headerColor = j1.m0_2.c(4280232512L)
            val rectangleShape = j1.n1_2.a
            val boxModifier = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.c_2.b(headerModifier, headerColor, rectangleShape)
            )
            val contentAlignment = d1.a_2.a_3.e
            composer.e(733328855)
            val boxPolicy = b0.h_2.c(contentAlignment, false, composer)
            composer.e(-1323940314)
            val boxKeyHash = composer.D()
            val boxLocals = composer.z()
            val boxContent = w1.u_2.a(boxModifier)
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
            // ClearStatus is the only child of the header box, so the box is closed right after
            // it.
            ClearStatus.show(null, model.c(), composer, 0, 1)
            // This G, H, G, G run closes the header box. Each layout's content ends with the same
            // run, so adding or removing a layout needs its own matching run.
            composer.G()
            composer.H()
            composer.G()
            composer.G()

            // Row with the delete icon and the clear label
            val rowModifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.c_2.b(
                    androidx.compose.foundation.layout.f_2.c(modifier, 1.0f),
                    j1.m0_2.c(4280034874L),
                    rectangleShape
                ), 56f, Float.NaN
            )
            val verticalAlignment = d1.a_2.a_3.j
            composer.e(693286680)
            // The row policy combines b0.d_2.a with verticalAlignment, while both columns combine
            // b0.d_2.c with horizontalAlignment.
            val rowPolicy = b0.g1_2.a(b0.d_2.a, verticalAlignment, composer)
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
            // rowScope and columnScope are fixed scope objects. They are passed to the spacers and
            // to rowScope.a, and the scope argument of invoke is never read.
            val rowScope = b0.i1_2.a
            // The icon sits between two 16f row spacers, and a third 16f spacer ends the row after
            // the text column.
            Spacers.rowSpacer(rowScope, 16f, composer, 54)
            val deleteIcon = d2.d_2.a(R.drawable.delete, composer)
            val iconModifier = androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.f_2.j(modifier, 40f), 5f
            )
            val iconColor = j1.k0_2.e
            val filter: ColorFilter
            // From API 29 up, the filter comes from j1.a0_2 with mode argument 5. Below 29, it is
            // a PorterDuffColorFilter built from the converted color and the PorterDuff.Mode that
            // j1.i_2.b returns for 5, so both branches yield an android.graphics.ColorFilter.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = j1.a0_2.a.a(iconColor, 5)
            } else {
                val color = j1.m0_2.h(iconColor)
                val mode: PorterDuff.Mode = j1.i_2.b(5)
                filter = PorterDuffColorFilter(color, mode)
            }
            // The same iconColor, the mode 5 and the branch's filter are wrapped together in
            // j1.w_2, so both SDK branches end in one identical call shape.
            y.o0_2.a(deleteIcon, null, iconModifier, null, null, 0.0f, j1.w_2(iconColor, 5, filter), composer, 1573304, 56)
            Spacers.rowSpacer(rowScope, 16f, composer, 54)
            // Only the text column receives rowScope.a with 1.0f and true; the icon and the
            // spacers do not.
            val textColumnModifier = rowScope.a(modifier, 1.0f, true)
            composer.e(-483455358)
            val textColumnPolicy = b0.o_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val textColumnKeyHash = composer.D()
            val textColumnLocals = composer.z()
            val textColumnContent = w1.u_2.a(textColumnModifier)
            if (composer.w() !is q0.d_2) {
                c3_2.t()
            }
            composer.s()
            if (composer.m()) {
                composer.C(nodeFactory)
            } else {
                composer.A()
            }
            r3_2.a(composer, textColumnPolicy, setMeasurePolicy)
            r3_2.a(composer, textColumnLocals, setLocals)
            if (composer.m() || composer.f() != textColumnKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, textColumnContent, t2_2(composer), composer, 2058660585)
            val columnScope = b0.q_2.a
            Spacers.columnSpacer(columnScope, 14f, composer, 54)
            // The label reuses iconColor, so the text and the icon share one color. Its style is
            // field j of the value read through composer.u(c6_2.a_5), and the cast to b6_2 throws
            // ClassCastException if that value is of another type.
            y5_2.a(
                f8_2.J(R.string.system_clear, composer), null, iconColor, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, (composer.u(c6_2.a_5) as b6_2).j, composer, 384, 0, 65530
            )
            val queryState = query
            // Shown only while the query is not blank
            androidx.compose.animation.a_2.b(
                columnScope, !zj.p_2.q(queryState.value), null, null, null, null,
                y0.b_2.b(composer, -1694390654, ClearQueryContent(queryState)), composer, 1572870, 30
            )
            // A matching 14f spacer ends the text column just as one opened it, framing the label
            // and the query content.
            Spacers.columnSpacer(columnScope, 14f, composer, 54)
            // Closes the text column. The row spacer that follows still belongs to the row.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            Spacers.rowSpacer(rowScope, 16f, composer, 54)
            // Closes the row, which returns to the outer column.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            // Closes the outer column, the first layout opened, so the else branch ends balanced.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
