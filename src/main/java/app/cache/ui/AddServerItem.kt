/*
 * Emits one Compose entry: a background from colors.itemBackground(), the add_server drawable and
 * the server_add string in R.color.aqua, with a 16f gap from nl.p_2.h before and after the
 * drawable. The instance is an arity-3 Lambda whose invoke takes an item, a composer and an int of
 * flags, and the item is never read. Context and launcher are not used directly; they go into an
 * AddServerClick that the outer modifier call receives.
 */
package app.cache.ui

import ug.*
import android.content.Context
import android.content.Intent
import o0.*
import q0.*
import app.payment.f8_2
import h0.c3_2
import o0.b6_2
import o0.c6_2
import o0.y5_2
import q0.r3_2
import q0.t2_2
import ru.nortebex.app.R
import app.theme.AppColors
import kotlin.jvm.internal.Lambda

internal class AddServerItem(
    @JvmField val colors: AppColors,
    @JvmField val context: Context,
    @JvmField val launcher: d.j_2<Intent, f.a_2>
) : Lambda<ug.u_2>(3), jh.q_2<c0.b_2, q0.j_2, Int, ug.u_2> {
    override fun invoke(item: c0.b_2, composer: q0.j_2, intValue: Int): ug.u_2 {
        // Only when the flags masked with 0x51 equal exactly 16 and composer.t() returns true does
        // it call composer.x() and emit nothing. For example, 16 or 18 can take this path (18 and
        // 0x51 is 16), while 17 gives 17 and always builds the entry.
        if ((intValue and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            val companion = d1.f_2.a_2.b
            // A new AddServerClick(context, launcher) is built on every invocation, so it always
            // reflects the current field values.
            val modifier = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.layout.f_2.f(
                    androidx.compose.foundation.c_2.b(
                        androidx.compose.foundation.layout.f_2.c(companion, 1.0f),
                        colors.itemBackground(),
                        j1.n1_2.a
                    ),
                    48f,
                    Float.NaN
                ),
                null,
                AddServerClick(context, launcher),
                7
            )
            val verticalAlignment = d1.a_2.a_3.j
            composer.e(693286680)
            val measurePolicy = b0.g1_2.a(b0.d_2.a, verticalAlignment, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val nodeFactory = y1.e_2.a_2.b_4
            val content = w1.u_2.a(modifier)
            if (composer.w() !is q0.d_2) {
                c3_2.t()
                throw NullPointerException()
            }
            composer.s()
            // composer.m() picks between composer.C(nodeFactory) and composer.A(). The same flag
            // also forces the u0_2.e call below, even when composer.f() already matches the key
            // hash.
            if (composer.m()) {
                composer.C(nodeFactory)
            } else {
                composer.A()
            }
            r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
            r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
            val setCompositeKeyHash = y1.e_2.a_2.f
            if (composer.m() || composer.f() != compositeKeyHash) {
                androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, content, t2_2<Any>(composer), composer, 2058660585)
            val rowScope = b0.i1_2.a
            nl.p_2.h(rowScope, 16f, composer, 54)
            n6.n_2.a(
                R.drawable.add_server, null,
                androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.f_2.j(companion, 40f), 6f),
                null, 0.0f, null, composer, 432, 1016
            )
            nl.p_2.h(rowScope, 16f, composer, 54)
            y5_2.a(f8_2.J(R.string.server_add, composer), null, d2.b_2.a(R.color.aqua, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.u(c6_2.a_5) as b6_2).j, composer, 0, 0, 65530)
            b.i_2.i(composer)
        }
        return ug.u_2.a
    }
}
