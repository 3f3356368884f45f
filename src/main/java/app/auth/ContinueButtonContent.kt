/*
 * Passes the fixed text "Продолжить" to y5_2.a. When changed masked with 0x51 equals 16 and
 * composer.t() holds, only composer.x() runs.
 */
package app.auth

import b0.h1_2
import q0.*
import o0.y5_2

object ContinueButtonContent : Function3<h1_2, q0.j_2, Int, Unit> {
    override fun invoke(scope: h1_2, composer: q0.j_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            y5_2.a("Продолжить", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}
