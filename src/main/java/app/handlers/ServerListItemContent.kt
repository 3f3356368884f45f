/*
 * Builds the content for one index of a server list from a column scope, an index, a composer and
 * an int of flag bits. It first merges flags for its two leading arguments into dirty. Then it
 * either takes the composer.x() path or builds the item: opening calls, a measure policy and local
 * map, content around ServerItemContent for items[index], an 8-unit Spacers.verticalSpacer, and a
 * run of closing calls.
 */
package app.handlers

import app.subscription.Spacers
import q0.*
import app.model.ServerItem
import ru.nortebex.app.activities.ServerItemContent

class ServerListItemContent(private val items: List<ServerItem>) : (c0.b_2, Int, q0.j_2, Int) -> Unit {
    override operator fun invoke(columnScope: c0.b_2, index: Int, composer: q0.j_2, num: Int): Unit {
        var dirty: Int = num
        // Bits under mask 14 cover columnScope and bits under 112 cover index; each group is set
        // from the composer only when the caller left it zero, giving 4 or 2 and 32 or 16.
        if ((num and 14) == 0) {
            dirty = dirty or (if (composer.I(columnScope)) 4 else 2)
        }
        if ((112 and num) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // For example, num = 128 with both composer checks false gives 128 or 2 or 16 = 146, so
        // composer.t() alone decides whether the item body is skipped.
        if (((dirty and 731) == 146) && composer.t()) {
            composer.x()
        } else {
            val item: ServerItem = items[index]
            composer.e(-483455358)
            val modifier = d1.f_2.a_2.b
            val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
            composer.e(-1323940314)
            val compositeKeyHash: Int = composer.D()
            val localMap = composer.z()
            val factory = y1.e_2.a_2.b_4
            val skippableUpdate = w1.u_2.a(modifier)
            if (!(composer.w() is q0.d_2)) {
                h0.c3_2.t()
            }
            composer.s()
            if (composer.m()) {
                composer.C(factory)
            } else {
                composer.A()
            }
            q0.r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
            q0.r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
            val setCompositeKeyHash = y1.e_2.a_2.f
            if (composer.m() || !(composer.f() == compositeKeyHash)) {
                androidx.datastore.preferences.protobuf.u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.datastore.preferences.protobuf.v0_2.d(0, skippableUpdate, q0.t2_2(composer), composer, 2058660585)
            val columnScopeInstance = b0.q_2.a
            o0.t0_2.b(null, null, null, null, y0.b_2.b(composer, -1585175703, ServerItemContent(item)), composer, 24576, 15)
            Spacers.verticalSpacer(columnScopeInstance, 8, composer, 54)
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
