/*
 * Draws the k0.a_2.a() icon through y.o0_2.b with a color filter built from the palette's
 * primaryColor and the value 5.
 */
package ru.nortebex.app.activities

import android.graphics.PorterDuffColorFilter
import q0.*
import android.os.Build
import q0.j_2
import app.theme.AppColors
import kotlin.jvm.functions.Function2

/**
 * Иконка закрытия, перекрашенная в `primaryColor` темы.
 */
class TunnelIconTint(
    private val palette: AppColors
) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changedFlags: Int) {
        if ((changedFlags and 0b1011L.toInt()) != 0b0010 || !composer.t()) {
            val icon = k0.a_2.a()
            val color = palette.primaryColor()
            // On API 29 and newer the filter comes from j1.a0_2.a.a. Below that, an
            // android.graphics.PorterDuffColorFilter is built from j1.m0_2.h(color) and
            // j1.i_2.b(5).
            y.o0_2.b(
                icon,
                null,
                j1.w_2(
                    color,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) j1.a0_2.a.a(color, 5)
                    else PorterDuffColorFilter(j1.m0_2.h(color), j1.i_2.b(5))
                ),
                composer,
                0x30,
                0x3C
            )
        } else {
            composer.x()
        }
    }
}
