/*
 * Looks up registration_email through StringResources and passes it to y5_2.a together with
 * AppColorsLocalProvider.fontFamily. When changed masked with 0xb is 2 and composer.t() holds,
 * only composer.x() runs instead.
 */
package app.auth

import app.payment.StringResources
import q0.*
import app.theme.AppColorsLocalProvider
import o0.y5_2
import ru.nortebex.app.R

object RegistrationEmailTextContent : Function2<q0.j_2, Int, Unit> {
    override fun invoke(composer: q0.j_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            val text = StringResources.stringResource(R.string.registration_email, composer)
            val fontFamily = AppColorsLocalProvider.fontFamily
            y5_2.a(text, null, 0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 131006)
        }
    }
}
