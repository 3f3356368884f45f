/*
 * Builds the body that SubscriptionColumnItem wraps with y0.b_2.b and hands to
 * BaseComponentAnimation. It sets up a node whose measure policy comes from b0.o_2.a, then adds a
 * VerticalSpacer of 32 and a SubscriptionItemInfo for the subscription. Both k1_2 holders are read
 * through value on each invocation, so the item shows whatever the holders contain at that moment.
 */
package app.subscription.ui

import androidx.datastore.preferences.protobuf.u0_2
import q0.*
import androidx.datastore.preferences.protobuf.v0_2
import app.model.UserSubscriptionInfo
import app.subscription.VerticalSpacer
import h0.c3_2
import q0.k1_2
import q0.r3_2
import q0.t2_2

internal class AnimatedSubscriptionComposable(
    private val subscription: k1_2<UserSubscriptionInfo?>,
    private val showCancel: k1_2<UserSubscriptionInfo?>
) : Function3<w.s_2, q0.j_2, Int, Unit> {
    override fun invoke(receiver: w.s_2, composer: q0.j_2, changed: Int) {
        composer.e(-483455358)
        val modifier = d1.f_2.a_2.b
        val measurePolicy = b0.o_2.a(b0.d_2.c, d1.a_2.a_3.l, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val factory = y1.e_2.a_2.b_4
        val content = w1.u_2.a(modifier)
        // Узел можно создать только при подходящем аппликаторе
        if (composer.w() !is q0.d_2) {
            c3_2.t()
        }
        composer.s()
        if (composer.m()) {
            composer.C(factory)
        } else {
            composer.A()
        }
        r3_2.a(composer, measurePolicy, y1.e_2.a_2.e)
        r3_2.a(composer, localMap, y1.e_2.a_2.d_4)
        val setCompositeKeyHash = y1.e_2.a_2.f
        // The hash is re-applied only when composer.m() is true or composer.f() differs from the
        // hash read earlier; with an unchanged hash, u0_2.e is skipped.
        if (composer.m() || composer.f() != compositeKeyHash) {
            u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        v0_2.d(0, content, t2_2(composer), composer, 2058660585)
        VerticalSpacer(b0.q_2.a, 32, composer, 54)
        // Here the second argument is true and the third is false. SubscriptionItemComposable
        // passes false for the second and, for the third, whether a next subscription exists. An
        // empty showCancel holder passes null in the fourth slot.
        SubscriptionItemInfo(subscription.value, true, false, showCancel.value, composer, 4152, 4)
        b.i_2.i(composer)
    }
}
