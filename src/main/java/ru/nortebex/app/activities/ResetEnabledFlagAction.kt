/*
 * Sets flagState to false each time it is invoked, whatever it held before.
 */
package ru.nortebex.app.activities

import q0.k1_2
import kotlin.jvm.functions.Function0

/** Сбрасывает флаг [flagState] в `false`. */
class ResetEnabledFlagAction(
    private val flagState: k1_2<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        flagState.value = false
    }
}
