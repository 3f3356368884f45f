/*
 * Places a BaseComponentAnimation inside a node whose modifier is f_2.c with 1.0f, using the same
 * b0.o_2.a measure-policy call as AnimatedSubscriptionComposable. The animation's content is that
 * composable, wrapped by y0.b_2.b with the key -415598027. Its first argument depends on whether
 * subscriptionState holds a value. The two holders are passed on as they are, so the inner
 * composable reads them itself when it runs.
 */
package app.subscription.ui

import androidx.datastore.preferences.protobuf.u0_2
import q0.*
import androidx.datastore.preferences.protobuf.v0_2
import app.model.UserSubscriptionInfo
import app.ui.common.BaseComponentAnimation
import h0.c3_2
import q0.k1_2
import q0.r3_2
import q0.t2_2

internal class SubscriptionColumnItem(
    private val subscriptionState: k1_2<UserSubscriptionInfo?>,
    private val showCancel: k1_2<UserSubscriptionInfo?>
) : Function3<c0.b_2, q0.j_2, Int, Unit> {
    override fun invoke(receiver: c0.b_2, composer: q0.j_2, changed: Int) {
        // With the mask 0x51, the masked flags must equal 16 and composer.t() must be true. In
        // that case only composer.x() runs, and the node setup and the animation below are not
        // reached.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f)
            composer.e(-483455358)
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
            if (composer.m() || composer.f() != compositeKeyHash) {
                u0_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            v0_2.d(0, content, t2_2(composer), composer, 2058660585)
            // The first argument is true only when subscriptionState.value is not null. For
            // example, an empty holder gives false and a loaded subscription gives true, while the
            // content itself stays the same object type.
            BaseComponentAnimation(
                subscriptionState.value != null, 0, 0,
                y0.b_2.b(composer, -415598027, AnimatedSubscriptionComposable(subscriptionState, showCancel)),
                composer, 3072, 6
            )
            b.i_2.i(composer)
        }
    }
}
