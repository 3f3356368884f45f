/*
 * Composes the close button of the tunnel config screen. A TunnelConfigCloseAction click handler
 * kept through the composer is passed to g1_2.a, with a TunnelIconTint icon as its content.
 */
package ru.nortebex.app.activities

import o0.g1_2
import q0.*
import q0.j_2
import q0.k1_2
import app.theme.AppColors

/**
 * Кнопка закрытия экрана конфигурации туннеля. Обработчик нажатия запоминается
 * в композиции по [config]; иконка подкрашивается primary-цветом.
 */
class TunnelConfigDialogContent(
    private val enabledState: k1_2<Boolean>,
    private val confirmedState: k1_2<Boolean>,
    private val config: ActivityTunnelConfig,
    private val palette: AppColors
) : Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changedFlags: Int) {
        if ((changedFlags and 0b1011L.toInt()) != 0b0010 || !composer.t()) {
            composer.e(-1611302075)

            // A new TunnelConfigCloseAction is made and given to B() when I(config) returns true
            // or f() returns j_2.a_2.a. Otherwise the object from f() is reused, still holding the
            // config it was built with.
            val configChanged = composer.I(config)
            var onClick = composer.f()
            if (configChanged || onClick === j_2.a_2.a) {
                onClick = TunnelConfigCloseAction(config, enabledState, confirmedState)
                composer.B(onClick)
            }

            composer.G()

            g1_2.a(
                onClick as Function0<Unit>,
                null,
                false,
                null,
                null,
                y0.b_2.b(
                    composer,
                    1393513871,
                    TunnelIconTint(palette)
                ),
                composer,
                0x0003_0000,
                0x1E
            )

        } else {
            composer.x()
        }
    }
}
