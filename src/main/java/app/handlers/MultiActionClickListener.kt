/*
 * Dispatches a click by integer kind to an untyped target. Kind 0 returns server info to the
 * caller and 1 opens theme settings. Kinds 2 and 3 pass the clicked view to static SDK handlers,
 * and any other value finishes a payment-method info activity.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import ru.nortebex.app.activities.ActivityMyServerInfo
import ru.nortebex.app.activities.ActivitySettings
import ru.nortebex.app.activities.ActivitySettingsTheme
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountAdapter
import ru.evtatia.sdk.auth.passport.SocialAccountBindingDialog
import ru.evtatia.sdk.kassa.payments.contract.SavePaymentMethodInfoActivity

class MultiActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Puts the current serverInfo under SERVER_INFO and finishes with RESULT_OK, so
                // the screen that launched this one for a result receives it.
                val activity = target as ActivityMyServerInfo
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "SERVER_INFO",
                    activity.serverInfo
                )
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            1 -> {
                val activity = target as ActivitySettings
                val intentTheme = Intent(activity, ActivitySettingsTheme::class.java)
                activity.startActivity(intentTheme)
            }
            2 -> SelectAccountAdapter.c(target as SelectAccountAdapter, v)
            3 -> SocialAccountBindingDialog.c(target as SocialAccountBindingDialog, v)
            else -> {
                val activity = target as SavePaymentMethodInfoActivity
                activity.finish()
            }
        }
    }
}
