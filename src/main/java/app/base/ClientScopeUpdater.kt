/*
 * Copies the session's phone and email into settings, but only for auth fields still marked -1.
 */
package app.base

import app.device.AppState
import kotlinx.coroutines.CoroutineScope

class ClientScopeUpdater(private val owner: BaseActivity<*>) {

    suspend fun update(scope: CoroutineScope) {
        // A missing session or phone yields a blank string, so the settings are left unchanged.
        val userPhone = AppState.sessionHolder?.getAccountPhone().orEmpty()
        val userEmail = AppState.sessionHolder?.getAccountEmail().orEmpty()

        // Обновление настроек, если номер не пустой
        if (userPhone.isNotBlank()) {
            owner.settingsUtils.applySettings { val settings = this
                // Example: phoneAuthType 2 gives authType 2, while -1 or 0 gives 1. phoneAuthType
                // is read here before the next block changes it.
                if (settings.authType == -1) {
                    settings.userEmail = userEmail
                    settings.authType = if (settings.phoneAuthType in listOf(-1, 0)) 1 else settings.phoneAuthType
                }

                // Once set to 0, this block no longer overwrites the stored phone.
                if (settings.phoneAuthType == -1) {
                    settings.userPhone = userPhone
                    settings.phoneAuthType = 0
                }
            }
        }
    }
}
