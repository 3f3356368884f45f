/*
 * When invoked, submits the auth form in three steps. It stores the entered login and password in
 * settings, clears the loading flag, then hands all state holders to submitCredentials.
 */
package app.auth

import android.content.Context
import q0.*
import app.utils.SettingUtils
import q0.k1_2
import ru.nortebex.app.models.AuthModel

/**
 * Сохраняет введённые учётные данные в настройки и отправляет форму авторизации.
 */
class AuthStartAction(
    private val context: Context,
    private val loginState: k1_2<String>,
    private val passwordState: k1_2<String>,
    private val loadingState: k1_2<Boolean>,
    private val codeState: k1_2<String>,
    private val authModel: AuthModel,
    private val settingsHolder: SettingUtils
) : () -> Unit {
    override fun invoke() {
        // Wraps the login and password state so their current values are written into settings
        // before anything is submitted.
        settingsHolder.applySettings(ApplyCredentialsSettings(loginState, passwordState))
        loadingState.setValue(false)
        submitCredentials(
            context, codeState, loginState,
            passwordState, loadingState, authModel, settingsHolder
        )
    }
}
