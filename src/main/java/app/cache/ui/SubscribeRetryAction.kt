/*
 * Makes the same ordered choice as the subscribe tap. A failure flag shows an alert, and otherwise
 * the account read through getSettingsStore picks between opening the paywall and launching
 * sign-in for a result.
 */
package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import alerts.AlertContent
import app.device.StateHolder
import app.utils.SettingUtils
import dialogs.AlertBuilder
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.compose.auth.ActivityAuth
import utils.getSettingsStore as accountOf

class SubscribeRetryAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val session: SettingUtils
) : () -> Unit {
    override fun invoke() {
        // Проверка флага сбоя (StateHolder.failed.value == true)
        if (StateHolder.failed.value == true) {
            AlertBuilder.create(context, AlertContent()).show()
            return
        }

        // Если пользователь авторизован — в Paywall
        val settings = session
        // The account is read again on every tap, so a sign-in finished since the last attempt is
        // picked up.
        if (accountOf(settings).isAuthorized()) {
            context.startActivity(Intent(context, ActivityPaywall::class.java))
        } else {
            // Иначе на авторизацию
            launcher.launch(Intent(context, ActivityAuth::class.java))
        }
    }
}
