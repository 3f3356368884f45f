/*
 * Passes the fixed text "Пароль" to y5_2.a. When changed masked with 0xb is 2 and composer.t()
 * holds, only composer.x() runs.
 */
package app.auth

import o0.y5_2
import q0.*

object SecondLabelContent : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            y5_2.a("Пароль", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
}
