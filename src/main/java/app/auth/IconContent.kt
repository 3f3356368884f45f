/*
 * Passes the result of k0.a_2.a() and a modifier made by f_2.j with 24 to y.o0_2.b. When changed
 * masked with 0xb is 2 and composer.t() holds, only composer.x() runs.
 */
package app.auth

import q0.*

object IconContent : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            val painter = k0.a_2.a()
            val modifier = androidx.compose.foundation.layout.f_2.j(d1.f_2.a_2.b, 24)
            y.o0_2.b(painter, modifier, null, composer, 432, 120)
        }
    }
}
