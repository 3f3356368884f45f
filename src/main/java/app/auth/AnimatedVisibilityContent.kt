/*
 * Builds a box with a center alignment whose modifier carries a background and a click action that
 * does nothing. It then places one inner element, sized with 48, through n3_2.a.
 */
package app.auth

import app.extensions.IntentUtils
import j1.*
import q0.*
import h0.c3_2
import j1.n1_2
import o0.n3_2
import q0.r3_2
import q0.t2_2
import y1.e_2 as y1e2

object AnimatedVisibilityContent : Function3<w.s_2, q0.j_2, Int, Unit> {
    override fun invoke(scope: w.s_2, composer: q0.j_2, changed: Int) {
        val modifierCompanion = d1.f_2.a_2.b
        val backgroundModifier = androidx.compose.foundation.c_2.b(
            androidx.compose.foundation.layout.f_2.c,
            j1.m0_2.c(2486383411L),
            n1_2.a
        )
        // UnitFunction0 has an empty body, so invoking this click action has no effect.
        val clickableModifier = IntentUtils.clickableAction(backgroundModifier, UnitFunction0)
        val centerAlignment = d1.a_2.a_3.e
        composer.e(733328855)
        val boxMeasurePolicy = b0.h_2.c(centerAlignment, false, composer)
        composer.e(-1323940314)
        val density = composer.D()
        val layoutDirection = composer.z()
        val factory = y1e2.a_2.b_4
        val combinedModifier = w1.u_2.a(clickableModifier)
        if (composer.w() !is q0.d_2) {
            c3_2.t()
        }
        composer.s()
        if (composer.m()) composer.C(factory) else composer.A()
        r3_2.a(composer, boxMeasurePolicy, y1e2.a_2.e)
        r3_2.a(composer, layoutDirection, y1e2.a_2.d_4)
        val setDensity = y1e2.a_2.f
        // Density is passed on only when m() is true or f() returns a value other than the one
        // read above.
        if (composer.m() || composer.f() != density) {
            androidx.datastore.preferences.protobuf.u0_2.e(density, composer, density, setDensity)
        }
        androidx.datastore.preferences.protobuf.v0_2.d(0, combinedModifier, t2_2(composer), composer, 2058660585)
        // The inner element starts from modifierCompanion, so neither the background nor the click
        // action is applied to it directly.
        val progressModifier = androidx.compose.foundation.layout.f_2.j(modifierCompanion, 48)
        n3_2.a(progressModifier, j1.k0_2.e, 0.0f, 0L, 0, composer, 54, 28)
        b.i_2.i(composer)
    }
}
