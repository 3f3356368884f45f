package ru.nortebex.app.activities

import q0.k1_2

/** Сбрасывает флаг [flagState] в `false`. */
class ResetConfirmFlagAction(
    private val flagState: k1_2<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // A repeated call on a flag that is already false changes nothing.
        flagState.value = false
    }
}
