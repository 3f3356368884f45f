/*
 * Starts a password login from the entered credentials. It first writes the email and password
 * into the app settings through the repository, then clears the remember flag, and then calls
 * loginWithPassword with the same states.
 */
package app.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.utils.SettingUtils
import ru.nortebex.app.models.AuthModel

// Запуск авторизации по выбранному email
class StartAuthFlowAction(
    private val context: Context,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val rememberState: MutableState<Boolean>,
    private val resultState: MutableState<TextFieldValue>,
    private val authModel: AuthModel,
    private val repository: SettingUtils
) : () -> Unit {
    /**
     * The settings write happens before the login call so the stored support email and password
     * match what is submitted.
     */
    override fun invoke() {
        // сохраняем введённые email и пароль
        repository.applySettings(ApplySettingsAction(emailState, passwordState))
        // The remember flag is always reset to false before each login attempt started here.
        rememberState.value = false

        // начинаем процесс авторизации
        loginWithPassword(
            context,
            resultState,
            emailState,
            passwordState,
            rememberState,
            authModel,
            repository
        )
    }
}
