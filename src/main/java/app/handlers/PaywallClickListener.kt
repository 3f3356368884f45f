package app.handlers

import android.content.Intent
import android.view.View
import app.utils2.MetricsReporter
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivityPromoCode

/**
 * The paywall's rows: kind 1 is "use promocode", kind 2 picks the payment method. Any other kind
 * does nothing.
 */
class PaywallClickListener(private val paywall: ActivityPaywall, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                MetricsReporter.reportClickEvent("Инициация перехода на активацию промокода(точка входа – Paywall)")
                // An activated promo code comes back through settingsLauncher.
                paywall.settingsLauncher.launch(Intent(paywall, ActivityPromoCode::class.java))
            }
            2 -> {
                // The card list answers with the tapped card (CARD_RESULT) through cardLauncher.
                val intent = Intent(paywall, ActivityPaymentMethod::class.java)
                intent.putExtra("CALLED_TO_RESULT", true)
                paywall.cardLauncher.launch(intent)
            }
        }
    }
}
