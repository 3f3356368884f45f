/*
 * Builds the content passed into the animated block of the servers list item. A full-width outer
 * column holds a vertical spacer given 32, a header row with the server_used title, and a column
 * with one ServerRows.serverRow per last-used server. Each of the three containers repeats the
 * same setup: open with composer.e, resolve a measure policy, read D() and z(), guard on w(), pick
 * C(factory) or A() by m(), apply the policy and scope, and refresh the key hash. Every row gets
 * its own ServerSelectAction, and all of them share the scope, repository, context, connected and
 * profiles.
 */
package app.cache.ui

import android.content.Context
import o0.*
import q0.*
import app.payment.f8_2
import app.subscription.Spacers as ComposeHelpers
import components.ServerRows
import h0.c3_2
import app.servers.LastUsedServer
import jh.q_2
import o0.b6_2
import o0.c6_2
import o0.y5_2
import q0.n3_2
import q0.r3_2
import q0.t2_2
import ru.nortebex.app.R
import app.model.UserSubscriptionInfo
import app.theme.AppColors
import app.utils.SettingUtils

class ServersAnimatedContent(private val colors: AppColors, private val servers: n3_2<List<LastUsedServer>>, private val scope: bk.g0_2, private val repository: SettingUtils, private val context: Context, private val connected: n3_2<Boolean>, private val profiles: n3_2<List<UserSubscriptionInfo>>) : q_2<w.s_2, q0.j_2, Int, Unit> {

        override fun invoke(visibilityScope: w.s_2, composer: q0.j_2, changed: Int) {
            val companion = d1.f_2.a_2.b
            val modifier = androidx.compose.foundation.layout.f_2.c(companion, 1.0f)
            // Outer column
            composer.e(-483455358)
            val verticalArrangement = b0.d_2.c
            val horizontalAlignment = d1.a_2.a_3.l
            val measurePolicy = b0.o_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            // keyHash is read from D() before the children are emitted, and is later compared with
            // f().
            val keyHash = composer.D()
            val currentCompositionLocalScope = composer.z()
            val factory = y1.e_2.a_2.b_4
            val content = w1.u_2.a(modifier)
            // When w() is not a q0.d_2, this throws NullPointerException after calling c3_2.t();
            // the header row and list column repeat the same check.
            if (composer.w() !is q0.d_2<*>) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            // m() decides between C(factory) and A(); the same factory value is reused for the
            // header row and the list column.
            if (composer.m()) {
                composer.C(factory)
            } else {
                composer.A()
            }
            // These setters are held in locals so that the header row and list column apply their
            // policies and scopes through the same ones.
            val setMeasurePolicy = y1.e_2.a_2.e
            r3_2.a(composer, measurePolicy, setMeasurePolicy)
            val setLocalScope = y1.e_2.a_2.d_4
            r3_2.a(composer, currentCompositionLocalScope, setLocalScope)
            val setKeyHash = y1.e_2.a_2.f
            // The hash is written only when m() is true or f() no longer equals keyHash; a
            // matching value skips u0_2.e.
            if (composer.m() || composer.f() != keyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, content, t2_2(composer), composer, 2058660585)
            // The spacer receives the column scope b0.q_2.a and 32, ahead of the header row.
            ComposeHelpers.verticalSpacer(b0.q_2.a, 32, composer, 54)
            val headerModifier = androidx.compose.foundation.layout.f_2.c(companion, 1.0f)
            val shape = j1.n1_2.a
            // The header and list column share shape j1.n1_2.a and colors.backgroundColor(), both
            // full width.
            val headerBackground = androidx.compose.foundation.c_2.b(headerModifier, colors.backgroundColor(), shape)
            // Header row
            composer.e(693286680)
            // The row passes b0.d_2.a and d1.a_2.a_3.i, where the columns pass b0.d_2.c and
            // d1.a_2.a_3.l.
            val rowMeasurePolicy = b0.g1_2.a(b0.d_2.a, d1.a_2.a_3.i, composer)
            composer.e(-1323940314)
            val rowKeyHash = composer.D()
            val rowLocalScope = composer.z()
            val rowContent = w1.u_2.a(headerBackground)
            if (composer.w() !is q0.d_2<*>) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.C(factory)
            } else {
                composer.A()
            }
            r3_2.a(composer, rowMeasurePolicy, setMeasurePolicy)
            r3_2.a(composer, rowLocalScope, setLocalScope)
            if (composer.m() || composer.f() != rowKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, rowContent, t2_2(composer), composer, 2058660585)
            val title = f8_2.J(R.string.server_used, composer)
            // The style is read through composer.u from c6_2.a_5 and cast to b6_2; any other type
            // there throws ClassCastException.
            val textStyle = (composer.u(c6_2.a_5) as b6_2).l
            val padding = 16f
            y5_2.a(title, androidx.compose.foundation.layout.e_2.h(companion, padding, padding, 0.0f, 4, 4), colors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528)
            // The G and H calls here run once the title is emitted and before the list column
            // opens with composer.e.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            val listModifier = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.c(companion, 1.0f), colors.backgroundColor(), shape)
            // Server list column
            composer.e(-483455358)
            // The list column reuses the outer column's arrangement and alignment.
            val listMeasurePolicy = b0.o_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val listKeyHash = composer.D()
            val listLocalScope = composer.z()
            val listContent = w1.u_2.a(listModifier)
            if (composer.w() !is q0.d_2<*>) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.C(factory)
            } else {
                composer.A()
            }
            r3_2.a(composer, listMeasurePolicy, setMeasurePolicy)
            r3_2.a(composer, listLocalScope, setLocalScope)
            if (composer.m() || composer.f() != listKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(listKeyHash, composer, listKeyHash, setKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, listContent, t2_2(composer), composer, 2058660585)
            // composer.e(339918559) runs before the loop even when servers is empty; in that case
            // no rows are emitted and the closing calls still follow.
            composer.e(339918559)
            // servers.value is read once here, and each entry's server() yields one row; for
            // example, three entries give three rows with three separate ServerSelectAction
            // instances.
            for (lastUsed in servers.value) {
                val server = lastUsed.server()
                ServerRows.serverRow(server, ServerSelectAction(scope, server, repository, context, connected, profiles), composer, 8)
            }
            // The closing G and H sequence runs the same way however many rows the loop emitted.
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
