/*
 * Shows the tunneling_title string in the palette's primary color, with g2.b0_2.f(20) as the
 * fourth argument to y5_2.a and null, zero or false for the remaining style arguments.
 */
package ru.nortebex.app.activities

import app.payment.f8_2
import q0.*
import o0.y5_2
import q0.j_2
import ru.nortebex.app.R
import app.theme.AppColors

/**
 * Заголовок экрана туннелирования.
 */
class TunnelingTitleBar(private val palette: AppColors) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changedFlags: Int) {
        // Example: changedFlags 2 masks to 2, so the body is skipped only if composer.t() returns
        // true; changedFlags 3 masks to 3, so the body runs.
        if ((changedFlags and 0x0000_000BL.toInt()) != 0x0000_0002 || !composer.t()) {
            y5_2.a(
                f8_2.J(R.string.tunneling_title, composer),
                null,
                palette.primaryColor(),
                g2.b0_2.f(20),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0x0000_0C00,
                0,
                0x0001_FFF2
            )
        } else {
            composer.x()
        }
    }
}
