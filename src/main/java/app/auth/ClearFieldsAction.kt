/*
 * Resets the email and password states to empty strings. The AppSettings argument is ignored and
 * exists only to fit the settings-action type.
 */
package app.auth

import androidx.compose.runtime.MutableState
import app.vpn.AppSettings

class ClearFieldsAction(
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>
) : (AppSettings) -> Unit {
    override fun invoke(settings: AppSettings) {
        emailState.value = ""
        passwordState.value = ""
    }
}
