/*
 * Copies the current login and password state values into the given AppSettings as its support
 * email and support password.
 */
package app.auth

import app.vpn.AppSettings
import q0.k1_2

/**
 * Записывает введённые логин и пароль в настройки.
 */
class ApplyCredentialsSettings(
    private val loginState: k1_2<String>,
    private val passwordState: k1_2<String>
) : (AppSettings) -> Unit {
    override fun invoke(settings: AppSettings) {
        settings.supportEmail = loginState.value
        settings.supportPassword = passwordState.value
    }
}
