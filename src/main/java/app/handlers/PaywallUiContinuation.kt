/*
 * Sets up the paywall screen. okBox shows only when the paywall's discountApplied is true, and the
 * title and subtitle always take the no-trial strings.
 */
package app.handlers

import android.view.View
import app.ui.binding.PaywallBinding
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall

internal class PaywallUiContinuation(private val paywall: ActivityPaywall) {

    fun run() {
        val binding: PaywallBinding = paywall.binding as PaywallBinding
        binding.okBox.visibility = 
            if (paywall.discountApplied) View.VISIBLE else View.GONE
        
        binding.title.setText(R.string.paywall_title_no_trial)
        binding.subtitle.setText(R.string.paywall_subtitle_no_trial)
    }
}
