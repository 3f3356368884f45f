/*
 * Routes a profile tap on the promo code entry. A signed-in account logs a click metric and opens
 * promo activation, and any other account goes to the sign-in screen.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import app.utils.SettingUtils
import app.utils2.MetricsReporter
import ru.nortebex.app.activities.ActivityPromoCode
import ru.nortebex.app.compose.auth.ActivityAuth

class PromoCodeClickAction(
    private val context: Context,
    private val session: SettingUtils
) : Function0<Unit> {

    override fun invoke() {
        val intent = if (currentAccount(session).isAuthorized()) {
            MetricsReporter.reportClickEvent("Инициация перехода на активацию промокода(точка входа – Профиль)")
            Intent(context, ActivityPromoCode::class.java)
        } else {
            Intent(context, ActivityAuth::class.java)
        }
        // Sign-in is started with a plain startActivity here, so no result comes back to this
        // action.
        context.startActivity(intent)
    }
}
