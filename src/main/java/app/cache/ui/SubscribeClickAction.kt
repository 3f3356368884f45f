/*
 * Handles the subscribe tap with three ordered checks. A raised failure flag shows an alert and
 * stops. Otherwise a signed-in account opens the paywall, and anyone else goes to sign-in through
 * the result launcher, so the caller can react when that screen returns.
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

class SubscribeClickAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val session: SettingUtils
) : () -> Unit { // Используем стандартный функциональный тип

    override fun invoke() {
        // 1. Проверка: если выставлен флаг сбоя — показываем диалог
        if (StateHolder.failed.value == true) {
            AlertBuilder.create(context, AlertContent()).show()
            return
        }

        // 2. Проверка: если пользователь авторизован — переход к оплате
        if (currentAccount(session).isAuthorized()) {
            context.startActivity(Intent(context, ActivityPaywall::class.java))
            return
        }

        // 3. Иначе — на авторизацию
        val intent = Intent(context, ActivityAuth::class.java)
        // Only this branch uses the launcher, because only sign-in needs its outcome reported
        // back.
        launcher.launch(intent)
    }
}
