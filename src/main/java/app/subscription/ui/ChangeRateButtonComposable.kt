/*
 * Draws the tariff-change button of the subscription screen. It is a box whose modifier chain
 * carries the tint's colorOnSurfaceVariant background, the shape g0.g_2.a, and a
 * RenewSubscriptionAction built from the same context and subscription holder. The box holds the
 * change_rate_button string coloured with R.color.aqua. The modifiers are built first, then the
 * node is set up with the b0.h_2.c measure policy, and the text is added last. The action reads
 * the subscription only when it runs, not while this code builds the button.
 */
package app.subscription.ui

import android.content.Context
import q0.*
import o0.*
import androidx.datastore.preferences.protobuf.u0_2
import androidx.datastore.preferences.protobuf.v0_2
import app.model.UserSubscriptionInfo
import app.theme.AppColors
import app.payment.f8_2
import app.payment.i2_2
import h0.c3_2
import o0.c6_2
import o0.y5_2
import q0.k1_2
import q0.r3_2
import q0.t2_2
import ru.nortebex.app.R

internal class ChangeRateButtonComposable(
    private val tint: AppColors,
    private val context: Context,
    private val subscriptionState: k1_2<UserSubscriptionInfo?>
) : Function3<w.s_2, q0.j_2, Int, Unit> {
    override fun invoke(receiver: w.s_2, composer: q0.j_2, changed: Int) {
        // The modifiers wrap from the inside out. First comes f_2.c with 1.0f, then e_2.h with 32f
        // in its second float slot and 13 as the trailing int, then e_2.f with 16f and 2. Each
        // trailing int is kept as passed, alongside its floats.
        val paddedModifier = androidx.compose.foundation.layout.e_2.f(
            androidx.compose.foundation.layout.e_2.h(
                androidx.compose.foundation.layout.f_2.c(d1.f_2.a_2.b, 1.0f),
                0.0f, 32f, 0.0f, 0.0f, 13
            ),
            16f, 0.0f, 2
        )
        val background = tint.colorOnSurfaceVariant
        val shape = g0.g_2.a
        // The same shape value goes to both the background call and i2_2.j, so changing g0.g_2.a
        // changes both at once. f_2.f receives 40f and Float.NaN. RenewSubscriptionAction gets the
        // holder rather than its value, so it sees the subscription as it is at the time of the
        // press.
        val buttonModifier = androidx.compose.foundation.e_2.c(
            i2_2.j(
                androidx.compose.foundation.layout.f_2.f(
                    androidx.compose.foundation.c_2.b(paddedModifier, background, shape), 40f, Float.NaN
                ),
                shape
            ),
            null, RenewSubscriptionAction(context, subscriptionState), 7
        )
        val alignment = d1.a_2.a_3.e
        composer.e(733328855)
        val measurePolicy = b0.h_2.c(alignment, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val factory = y1.e_2.a_2.b_4
        val content = w1.u_2.a(buttonModifier)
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
        // The text style is taken from composer.u(c6_2.a_5).m. The colour is resolved from
        // R.color.aqua through d2.b_2.a rather than from tint, so it does not follow AppColors.
        val text = f8_2.J(R.string.change_rate_button, composer)
        val textStyle = composer.u(c6_2.a_5).m
        y5_2.a(
            text, null, d2.b_2.a(R.color.aqua, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, textStyle, composer, 0, 0, 65530
        )
        b.i_2.i(composer)
    }
}
