/*
 * Draws an icon named Outlined.Info, tinted with tint.colorPrimary. Its vector is built once from
 * hand-written path data and kept in m0.e_2.a, so later invocations reuse it. The colour filter is
 * chosen by API level in the same way as in DefaultIconComposable.
 */
package app.subscription.ui

import android.graphics.PorterDuffColorFilter
import j1.*
import n1.*
import q0.*
import android.os.Build
import app.theme.AppColors
import j1.v1_2

internal class InfoIconComposable(
    private val tint: AppColors
) : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            // Иконка Outlined.Info строится один раз и кэшируется
            var icon = m0.e_2.a
            if (icon == null) {
                // The builder gets the name Outlined.Info and four 24.0f values. The path below is
                // built in four groups, each opened by path.h and finished by path.a(). The groups
                // open at (11, 7), (11, 11), (12, 2) and (12, 20), and all four points fall inside
                // that 24 by 24 range.
                val builder = n1.d_2.a_2("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = v1_2(j1.k0_2.b_4)
                val path = n1.e_2()
                path.h(11.0f, 7.0f)
                path.e(2.0f)
                path.k(2.0f)
                path.e(-2.0f)
                path.a()
                path.h(11.0f, 11.0f)
                path.e(2.0f)
                path.k(6.0f)
                path.e(-2.0f)
                path.a()
                path.h(12.0f, 2.0f)
                path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.j(4.48f, 10.0f, 10.0f, 10.0f)
                path.j(10.0f, -4.48f, 10.0f, -10.0f)
                path.i(17.52f, 2.0f, 12.0f, 2.0f)
                path.a()
                path.h(12.0f, 20.0f)
                path.c(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                path.j(3.59f, -8.0f, 8.0f, -8.0f)
                path.j(8.0f, 3.59f, 8.0f, 8.0f)
                path.j(-3.59f, 8.0f, -8.0f, 8.0f)
                path.a()
                // path.a, the property, is what reaches the builder, together with the fill
                // created from j1.k0_2.b_4.
                n1.d_2.a_2.a(builder, path.a, fill)
                icon = builder.b()
                // Once this is stored, the null branch is not taken again while m0.e_2.a keeps the
                // built icon, and every later invocation shares the same object.
                m0.e_2.a = icon
            }
            // Unlike DefaultIconComposable, which passes null here, this icon passes a modifier
            // built by f_2.j with 24f, the same size given to the builder.
            val modifier = androidx.compose.foundation.layout.f_2.j(d1.f_2.a_2.b, 24f)
            val color = tint.colorPrimary
            y.o0_2.b(
                icon, modifier,
                j1.w_2(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) j1.a0_2.a.a(color, 5)
                    else PorterDuffColorFilter(j1.m0_2.h(color), j1.i_2.b(5))
                ), composer, 432, 56
            )
        }
    }
}
