/*
 * A single click listener whose `kind` chooses both the target's type and the action. Kind 0 opens
 * the help chat through an auth check coroutine. Kind 1 logs an event and opens the promo code
 * screen from the paywall. Kind 2 delegates to `HardMigrationFragment.b`. Any other value passes a
 * fixed value to the target's `g().e`.
 */
package app.handlers

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityHelp
import ru.nortebex.app.activities.ActivityHelp.AuthCheckChatOpener
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivityPromoCode
import ru.evtatia.sdk.auth.api.migration.hardMigration.HardMigrationFragment

class OnClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ActivityHelp
                activity.lifecycleScope.launch(
                    block = AuthCheckChatOpener(activity, null) as suspend CoroutineScope.() -> Unit
                )
            }

            1 -> {
                val activity = target as ActivityPaywall
                // The analytics event is logged before the promo code screen is launched.
                EventLogger.logEvent("Инициация перехода на активацию промокода(точка входа – Paywall)")
                val intent = Intent(activity, ActivityPromoCode::class.java)
                // Going through `settingsLauncher` sends the promo screen's result back to the
                // callback the paywall registered for that launcher.
                activity.settingsLauncher.launch(intent, null)
            }

            2 -> HardMigrationFragment.b(target as HardMigrationFragment, view)
            else -> {
                val fragment = target as ru.evtatia.sdk.kassa.payments.contract.j_2
                fragment.g().e(
                    ru.evtatia.sdk.kassa.payments.contract.a_2.h_2(ru.evtatia.sdk.kassa.payments.model.w_2.a)
                )
            }
        }
    }
}
