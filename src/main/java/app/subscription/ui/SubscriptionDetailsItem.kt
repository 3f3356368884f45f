/*
 * Shows payment-method management for the current subscription inside a node whose modifier is
 * e_2.h with 20f in its second float slot. It passes the future-subscriptions info and the current
 * subscription's payment method to ManagementPaymentMethod. It closes with the composer calls G,
 * H, G and G, where the other files in this package close with a single b.i_2.i call.
 */
package app.subscription.ui

import androidx.datastore.preferences.protobuf.u0_2
import q0.*
import androidx.datastore.preferences.protobuf.v0_2
import app.subscription.model.FutureSubscriptionsInfo
import app.model.UserSubscriptionInfo
import h0.c3_2
import q0.k1_2
import q0.n3_2
import q0.r3_2
import q0.t2_2

internal class SubscriptionDetailsItem(
    private val currentSubscription: k1_2<UserSubscriptionInfo?>,
    private val futureSubscriptions: n3_2<FutureSubscriptionsInfo>
) : Function3<c0.b_2, q0.j_2, Int, Unit> {
    override fun invoke(receiver: c0.b_2, composer: q0.j_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.e_2.h(
                androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f),
                0.0f, 20f, 0.0f, 0.0f, 13
            )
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
            // currentSubscription.value is force-unwrapped, so this item must only run while a
            // current subscription is set; a null value throws here. futureSubscriptions.value is
            // passed as is.
            ManagementPaymentMethod(futureSubscriptions.value, currentSubscription.value!!.getPaymentMethod(), composer, 8)
            // The closing sequence G, H, G, G is kept in exactly this order. It comes after the
            // opening calls e(-483455358), e(-1323940314) and s().
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        }
    }
}
