/*
 * Draws the icon returned by k0.a_2.a() with no modifier, tinted with tint.colorPrimary. When the
 * changed flags masked with 0xb equal 2 and composer.t() is true, only composer.x() runs. The
 * colour filter is made through j1.a0_2 on API 29 and above and as a PorterDuffColorFilter below
 * that; both use the value 5.
 */
package app.subscription.ui

import android.graphics.PorterDuffColorFilter
import q0.*
import android.os.Build
import app.theme.AppColors

internal class DefaultIconComposable(
    private val tint: AppColors
) : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            val icon = k0.a_2.a()
            val color = tint.colorPrimary
            y.o0_2.b(
                icon, null,
                j1.w_2(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) j1.a0_2.a.a(color, 5)
                    else PorterDuffColorFilter(j1.m0_2.h(color), j1.i_2.b(5))
                ), composer, 48, 60
            )
        }
    }
}
