package ru.nortebex.app.activities

import q0.k1_2
import kotlin.jvm.functions.Function0

/**
 * Экшен кнопки закрытия конфиг-диалога туннеля.
 * Если флаг [enabledState] выставлен — просим подтвердить выход,
 * иначе закрываем экран сразу.
 */
class TunnelConfigCloseAction(
    private val config: ActivityTunnelConfig,
    private val enabledState: k1_2<Boolean>,
    private val confirmedState: k1_2<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // While this flag is set, the screen is never finished here. Only confirmedState is
        // raised.
        if (enabledState.value) {
            confirmedState.value = true
        } else {
            config.finish()
        }
    }
}
