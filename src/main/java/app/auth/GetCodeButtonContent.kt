/*
 * Looks up the get_code string through StringResources with the composer and passes it to y5_2.a.
 * When changed masked with 0x51 is 16 and composer.t() holds, only composer.x() runs.
 */
package app.auth

import app.payment.StringResources
import q0.*
import b0.h1_2
import o0.y5_2
import ru.nortebex.app.R

object GetCodeButtonContent : Function3<h1_2, q0.j_2, Int, Unit> {
    override fun invoke(scope: h1_2, composer: q0.j_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            val text = StringResources.stringResource(R.string.get_code, composer)
            y5_2.a(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
