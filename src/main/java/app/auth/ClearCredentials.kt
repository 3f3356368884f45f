/*
 * When invoked, empties the login and password state holders; the AppSettings it receives is not
 * touched.
 */
package app.auth

import app.vpn.AppSettings
import q0.*
import q0.k1_2

/**
 * Очищает поля логина и пароля.
 */
class ClearCredentials(
    private val loginState: k1_2<String>,
    private val passwordState: k1_2<String>
) : (AppSettings) -> Unit {
    override fun invoke(settings: AppSettings) {
        loginState.setValue("")
        passwordState.setValue("")
    }
}
